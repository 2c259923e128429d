/*
 * Immutable pair of an HTTP response and the value parsed from its body. The parsed value is null
 * when a parser allowed an empty body.
 */
package nl.obleria.npo.radio1.services.web;

import com.squareup.okhttp.Response;

public class ParsedResponse<Type> {
	
	private final Response mResponse;
	private final Type mParsedResponse;
	
	public ParsedResponse(Response response, Type parsedResponse) {
		mResponse = response;
		mParsedResponse = parsedResponse; 
	}
	
	public Response getResponse() {
		return mResponse;
	}
	
	public Type getParsedResponse() {
		return mParsedResponse;
	}
}
