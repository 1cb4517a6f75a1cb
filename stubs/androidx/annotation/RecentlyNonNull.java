// Stand-in for androidx.annotation.RecentlyNonNull (a marker the served androidx.annotation 1.2.0 jar lacks).
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a value that is never null; it has no effect at run time. */
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
