package com.fendano.Unknown.comman.services.webservice.requestutils;

import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ParentRequestVO;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.RequestWrapper;

import org.json.JSONObject;

public class RequestFactory {

	public RequestFactory() {

	}

	/***
	 * 
	 * @param obj
	 *            is the request generator from where the send service layer
	 *            getting calls
	 * @return the final request object to be sent to http Connector
	 */
	public JSONObject getFinalRequestObject(ParentRequestVO obj) {
		// A fresh RequestWrapper is made per call, so requests built by one factory share no
		// wrapper state.
		RequestWrapper wrapperObj = new RequestWrapper(obj);
		return wrapperObj.generateRequest();
	}

	/**
	 * For callers that hold the request object in an Object variable; it must be a
	 * ParentRequestVO.
	 */
	public JSONObject getFinalRequestObject(Object obj) {
		return getFinalRequestObject((ParentRequestVO) obj);
	}
}
