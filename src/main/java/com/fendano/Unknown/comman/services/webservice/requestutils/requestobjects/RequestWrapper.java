package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

/**
 * Passes the request object's body on unchanged: the posted body is exactly
 * generateRequest() of the wrapped object, with no envelope.
 */
public class RequestWrapper {

	ParentRequestVO requestObject;

	public RequestWrapper(ParentRequestVO requestObject) {
		this.requestObject = requestObject;
	}

	public JSONObject generateRequest() {
		return requestObject.generateRequest();
	}

}
