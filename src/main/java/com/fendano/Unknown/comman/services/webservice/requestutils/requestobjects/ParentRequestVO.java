package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

/**
 * Each request object builds its own flat JSON body.
 */
public abstract class ParentRequestVO {

	public abstract JSONObject generateRequest();

}
