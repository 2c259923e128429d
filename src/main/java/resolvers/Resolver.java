/*
 * Single-method contract mapping a Request to a ResolveResult.
 */
package resolvers;

import requests.Request;
import resolution.ResolveResult;

public interface Resolver {

    ResolveResult resolve(Request request);

}
