/*
 * Singleton holding one fixed set of two fully qualified annotation names. getAnnotationNames
 * returns that same set object on every call, and the private constructor leaves INSTANCE as the
 * only instance.
 */
package app.typeannotations;

import java.util.Set;

import kotlin.collections.SetsKt;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Names of the compiler-internal annotations kotlin.internal.NoInfer and kotlin.internal.Exact.
 */
public final class InferenceAnnotations {
    public static final InferenceAnnotations INSTANCE = new InferenceAnnotations();
    /**
     * Built once during class initialisation from the two FqName values.
     */
    private static final Set ANNOTATION_NAMES = SetsKt.setOf(new FqName[]{new FqName("kotlin.internal.NoInfer"),
            new FqName("kotlin.internal.Exact")});

    public final Set getAnnotationNames() {
        return ANNOTATION_NAMES;
    }

    private InferenceAnnotations() {}
}
