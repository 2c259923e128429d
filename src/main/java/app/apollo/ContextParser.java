/*
 * Declares one operation that turns an ExecutionContext into an untyped result.
 */
package app.apollo;

import com.apollographql.apollo3.api.ExecutionContext;

public interface ContextParser {

    Object execute(ExecutionContext ctx);
}
