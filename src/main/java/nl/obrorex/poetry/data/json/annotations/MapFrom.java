package nl.obrorex.poetry.data.json.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON path (dot-separated, e.g. "bitrate.min") whose value the JSON persister stores in this field. Written
 * from the files that name it (the in-house poetry library is missing from the tree).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MapFrom {
    String value();
}
