/*
 * Static helpers that read an OkHttp response body as UTF-8 and parse it into a string, a JSON
 * array, a JSON object or a DOM document, pairing the result with the response. The string and
 * JSON array forms pass checked exceptions through. The JSON object and XML forms wrap any failure
 * in a RuntimeException. Each helper consumes the body, so only one can be used per response.
 */
package nl.obleria.npo.radio1.services.web;

import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class ResponseParser {

	public static ParsedResponse<String> toStringResponse(Response response) throws IOException {
		return new ParsedResponse<String>(response, response.body().source().readString(Charset.forName("UTF-8")));
	}
	
	public static ParsedResponse<JSONArray> toJSONArrayResponse(Response response) throws IOException, JSONException {
		return new ParsedResponse<JSONArray>(response, new JSONArray(response.body().source().readString(Charset.forName("UTF-8"))));
	}
	
	public static ParsedResponse<JSONObject> toJSONObjectResponse(Response response) {
		return toJSONObjectResponse(response, false);
	}
	
	public static ParsedResponse<JSONObject> toJSONObjectResponse(Response response, boolean allowNull) {
		try {
			// With allowNull, an empty body gives a null payload. Without it, an empty body
			// reaches the JSONObject constructor, which throws, and the failure surfaces as a
			// RuntimeException.
			return (response.body().source().exhausted() && allowNull)
					? new ParsedResponse<JSONObject>(response, null)
					: new ParsedResponse<JSONObject>(response, new JSONObject(response.body().source().readString(Charset.forName("UTF-8"))));
		} catch (Exception exception) {
			throw new RuntimeException(exception);
		}
	}
	
	public static ParsedResponse<Document> toXMLDocumentResponse(Response response) throws ParserConfigurationException, IOException, SAXException {
		// Although checked exceptions are declared, the two-argument form reports every failure as
		// a RuntimeException.
		return toXMLDocumentResponse(response, false);
	}
	
	public static ParsedResponse<Document> toXMLDocumentResponse(Response response, boolean allowNull) {
		try {
			ParsedResponse parsedResponse = null;
			
			if(response.body().source().exhausted() && allowNull){
				parsedResponse = new ParsedResponse<Document>(response, null);
			}else{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// External general entities, external parameter entities, external DTD loading and
				// entity reference expansion are all switched off before the builder is created,
				// because factory settings only apply to builders made afterwards.
				disableFeature(factory, "http://xml.org/sax/features/external-general-entities");
				disableFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
				disableFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
				factory.setExpandEntityReferences(false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				parsedResponse = new ParsedResponse<Document>(response, builder.parse(response.body().source().inputStream()));
			}
			
			return parsedResponse;
			
		} catch (Exception exception) {
			throw new RuntimeException(exception);
		}		
		
	}

	private static void disableFeature(DocumentBuilderFactory factory, String feature) {
		try {
			factory.setFeature(feature, false);
		} catch (ParserConfigurationException e) {
			// feature not supported by this parser implementation
		}
	}

}
