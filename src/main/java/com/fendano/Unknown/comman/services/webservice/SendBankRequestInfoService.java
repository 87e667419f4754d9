/*
 * Sends a bank id and a request id to the server and reports the reply's status and message.
 * senddata builds the request through generateRequestJSON, sends it with sendRequest and copies
 * data.status and data.msg into a ServerResponseVO. The whole response becomes that object's data.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.SendRequesBanktInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class SendBankRequestInfoService
{
	public JSONObject generateRequestJSON( String mBankId, String mRequestId )
	{
		return new RequestFactory().getFinalRequestObject( new SendRequesBanktInfo( mBankId, mRequestId ) ) ;
	}

	/**
	 * The request JSON goes to HttpConnector.getJSONObject together with url. Each catch logs the
	 * exception's type and rethrows it.
	 */
	public JSONObject sendRequest( String url, JSONObject obj , Context context ) throws IOException, JSONException
	{
		JSONObject respObj ;

		try
		{
			respObj = HttpConnector.getJSONObject( url, obj ) ;
		}
		catch( MalformedURLException e )
		{
			Utility.debugger( "MalformedURLException" ) ;
			e.printStackTrace() ;
			throw e ;
		}
		catch( SocketTimeoutException e )
		{
			Utility.debugger( "SocketTimeoutException" ) ;
			e.printStackTrace() ;
			throw e ;
		}
		catch( IOException e )
		{
			Utility.debugger( "IOException" ) ;
			e.printStackTrace() ;
			throw e ;
		}
		catch( JSONException e )
		{
			Utility.debugger( "JSONException" ) ;
			e.printStackTrace() ;
			throw e ;
		}
		catch( Exception e )
		{
			Utility.debugger( "Exception" ) ;
			e.printStackTrace() ;
			throw e ;
		}

		return respObj ;
	}

	public ServerResponseVO senddata( Context context, String url, String mBankId, String mRequestId )
	{
		ServerResponseVO mServerResponseVO = new ServerResponseVO() ;

		try
		{
			JSONObject requesJSON = generateRequestJSON( mBankId, mRequestId ) ;

			Utility.debugger( "jvs send bank url...." + url ) ;

			Utility.debugger( "jvs send bank request...." + requesJSON ) ;

			JSONObject responseJSON = sendRequest( url, requesJSON, context ) ;

			Utility.debugger( "jvs send bank responseJSON..." + responseJSON ) ;

			// A null response returns the empty value object, with no status or message.
			if( responseJSON != null )
			{
				// If data or status is missing, the exception is caught and the object comes back
				// empty. A missing msg leaves status set but no message or data. setData stores
				// the whole response, not only its data object.
				mServerResponseVO.setStatus( responseJSON.getJSONObject( "data" ).getString( "status" ) ) ;
				mServerResponseVO.setMsg( responseJSON.getJSONObject( "data" ).getString( "msg" ) ) ;
				mServerResponseVO.setData( responseJSON ) ;
			}
		}
		catch( Exception e )
		{
			e.printStackTrace() ;
		}

		return mServerResponseVO ;
	}
}
