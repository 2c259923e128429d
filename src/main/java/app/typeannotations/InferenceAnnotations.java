package app.typeannotations;

import java.util.Set;

import kotlin.collections.d0_2;

import names.ClassId;

/**
 * Names of the compiler-internal annotations kotlin.internal.NoInfer and kotlin.internal.Exact.
 */
public final class InferenceAnnotations {
    public static final InferenceAnnotations INSTANCE = new InferenceAnnotations();
    private static final Set ANNOTATION_NAMES = d0_2.h(new ClassId[]{new ClassId("kotlin.internal.NoInfer"),
            new ClassId("kotlin.internal.Exact")});

    /**
     * Returns the same set object on every call, built once when the class loads.
     */
    public final Set getAnnotationNames() {
        return ANNOTATION_NAMES;
    }

    private InferenceAnnotations() {}
}
