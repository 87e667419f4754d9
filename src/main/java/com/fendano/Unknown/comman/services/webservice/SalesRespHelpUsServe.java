/*
 * Loads two option lists in one call: sales representatives and help-us-serve entries.
 * getSalesRespHelpUsServeData builds the request JSON, sends it with the url through
 * HttpConnector.getJSONObject and passes the reply to parseAllData. parseAllData packs both lists
 * into one SalesRepreHelpUS, which becomes the ServerResponseVO's data. Any failure in the chain
 * is caught, so the caller always gets a ServerResponseVO back.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.HelpusSalesRepresentativeInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.HelpUsServe;
import com.fendano.Unknown.vos.SalesRepreHelpUS;
import com.fendano.Unknown.vos.SalesRepres;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

///////////////////////////// Data parsing Services class /////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////////////

public class SalesRespHelpUsServe
{
	/**
	 * Entries in both lists use the same key shape: the id keys are both "id", and the name and
	 * title keys are both "value".
	 */
	public static final String PARAM_ID = "id" , PARAM_TITLE = "value" ,
			PARAM_NAME = "value" , PARAM_SALES_REP = "sales_representative" , PARAM_HELP_US_SERVE = "help_us_serve" ,
			PARAM_HELP_US_ID = "id" ;

	// ===========================================================
	// Methods
	// ===========================================================

	public JSONObject generateRequestJson( String deviceId,
	                                        String groupId,
	                                        String userId,
	                                        String storeId )
	{
		// The ids reach HelpusSalesRepresentativeInfo in the order deviceId, groupId, storeId,
		// userId, which differs from this method's own parameter order.
		return new RequestFactory().getFinalRequestObject( new HelpusSalesRepresentativeInfo( deviceId,
		                                                                                      groupId,
		                                                                                      storeId,
		                                                                                      userId ) ) ;
	}

	public ServerResponseVO getSalesRespHelpUsServeData( Context context,
	                                                     String url,
	                                                     String deviceId,
	                                                     String groupId,
	                                                     String storeId,
	                                                     String userId )
	{
		// Starts as null, but every path assigns it, since parseAllData returns a non-null object
		// and the catch creates an empty one.
		ServerResponseVO serverResponse = null ;
		JSONObject requestJSON ;
		JSONObject responseJSON ;
		try
		{
			requestJSON = generateRequestJson( deviceId, groupId, userId, storeId ) ;
			Utility.debugger( "jvs getSalesRespHelpUsServeData url....." + url ) ;
			Utility.debugger( "jvs getSalesRespHelpUsServeData requestJSON....." + requestJSON ) ;
			responseJSON = sendRequest( url, requestJSON, context ) ;
			Utility.debugger( "jvs getSalesRespHelpUsServeData responseJSON....." + responseJSON ) ;
			serverResponse = parseAllData( context, responseJSON ) ;
		}
		catch( Exception e )
		{
			serverResponse = new ServerResponseVO() ;
			e.printStackTrace() ;
		}
		finally
		{
			return serverResponse ;
		}
	}

	/**
	 * Status and msg are read first and both are required, then sales_representative and
	 * help_us_serve must both be arrays. setData runs only after both loops finish. A missing
	 * help_us_serve or a non-object entry in either array therefore leaves status and msg set but
	 * no data.
	 */
	public ServerResponseVO parseAllData( Context context, JSONObject jsonData )
	{
		JSONArray totalData ;
		SalesRepres mSalesRepres = new SalesRepres() ;
		HelpUsServe mHelpUsServe = new HelpUsServe() ;
		SalesRepreHelpUS mSalesRepreHelpUS = new SalesRepreHelpUS() ;
		ArrayList<SalesRepres> mArrSalesRepres = new ArrayList<SalesRepres>() ;
		ArrayList<HelpUsServe> mArraHelpUsServe = new ArrayList<HelpUsServe>() ;
		ArrayList<String> updatedSfarray = new ArrayList<String>() ;
		ServerResponseVO serverResponse = new ServerResponseVO() ;

		try
		{
			JSONObject data = jsonData.getJSONObject( "data" ) ;

			serverResponse.setStatus( String.valueOf( data.getInt( "status" ) ) ) ;
			serverResponse.setMsg( data.getString( "msg" ) ) ;

			totalData = data.getJSONArray( PARAM_SALES_REP ) ;

			for( int i = 0 ; i < totalData.length() ; i++ )
			{
				mSalesRepres = new SalesRepres() ;
				JSONObject object = totalData.getJSONObject( i ) ;

				// A missing id or value leaves that field unset, and the representative is still
				// added to the list.
				try
				{
					mSalesRepres.setId( object.getString( PARAM_ID ) ) ;
				}
				catch( Exception e )
				{
					e.printStackTrace() ;
				}

				try
				{
					mSalesRepres.setName( object.getString( PARAM_NAME ) ) ;
				}
				catch( Exception e )
				{
					e.printStackTrace() ;
				}
				mArrSalesRepres.add( mSalesRepres ) ;
			}
			mSalesRepreHelpUS.setSalesRepreVo( mArrSalesRepres ) ;

			totalData = data.getJSONArray( PARAM_HELP_US_SERVE ) ;

			for( int i = 0 ; i < totalData.length() ; i++ )
			{
				mHelpUsServe = new HelpUsServe() ;
				JSONObject object = totalData.getJSONObject( i ) ;

				try
				{
					// Same rule as above: a missing key leaves that field empty, but the entry is
					// still added.
					mHelpUsServe.setHelp_us_id( object.getString( PARAM_HELP_US_ID ) ) ;
				}
				catch( Exception e )
				{
					e.printStackTrace() ;
				}

				try
				{
					mHelpUsServe.setTitle( object.getString( PARAM_TITLE ) ) ;
				}
				catch( Exception e )
				{
					e.printStackTrace() ;
				}

				mArraHelpUsServe.add( mHelpUsServe ) ;
			}
			mSalesRepreHelpUS.setHelpUsServeVo( mArraHelpUsServe ) ;
			serverResponse.setData( mSalesRepreHelpUS ) ;
		}
		catch( Exception e )
		{
			e.printStackTrace() ;
		}
		finally
		{
			totalData = null ;
			mSalesRepres = null ;
			mArrSalesRepres = null ;
			mSalesRepreHelpUS = null ;
			jsonData = null ;
			updatedSfarray = null ;
		}

		// Returned after the finally block, so it carries whatever was set before any failure.
		return serverResponse ;
	}

	/**
	 * The request JSON obj is passed to HttpConnector.getJSONObject along with url, and context is
	 * unused. Each catch logs the exception's type and rethrows it. The IOException subclasses
	 * come first so that they are matched before IOException itself.
	 */
	public JSONObject sendRequest( final String url, final JSONObject obj, Context context ) throws IOException, JSONException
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
}
