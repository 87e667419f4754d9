package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.services.webservice.PaymentRequestParams;
import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

/**
 * The checkout request: the totals of the user's cart with a coupon, and the order placed from it
 * with the delivery address and the payment method ("cod" or "online").
 */
public class PaymentRequestInfo extends ParentRequestVO implements PaymentRequestParams {

	String userId, email, addressId, paymentMethod, couponCode, deliveryType;
	double subtotal;

	public PaymentRequestInfo(String userId, String email, String addressId, String paymentMethod,
			String couponCode, String deliveryType, double subtotal) {
		this.userId = userId;
		this.email = email;
		this.addressId = addressId;
		this.paymentMethod = paymentMethod;
		this.couponCode = couponCode;
		this.deliveryType = deliveryType;
		this.subtotal = subtotal;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put(USERID, userId);
			json.put(EMAIL, email);
			json.put("address_id", addressId);
			json.put(PAYMENT_METHOD, paymentMethod);
			json.put(COUPAN_CODE, couponCode);
			json.put(TYPE, deliveryType);
			json.put(SUBTOTAL, subtotal);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
