/*
 * Records a purchase as a charge event. When run, it adds the order, product, amount, currency and
 * payment fields to the caller's properties and passes them to the shared manager's track call.
 * Any failure is logged instead of thrown.
 */
package com.tds.tapdb.task;

import com.tds.tapdb.util.EventType;
import com.tds.tapdb.util.PropertyUtils;
import com.tds.tapdb.util.TapLogger;

import org.json.JSONObject;

final class ChargeTask implements Runnable {

    final JSONObject properties;
    final String orderId;
    final String product;
    final long amount;
    final String currencyType;
    final String payment;

    ChargeTask(JSONObject properties, String orderId, String product, long amount, String currencyType, String payment) {
        this.properties = properties;
        this.orderId = orderId;
        this.product = product;
        this.amount = amount;
        this.currencyType = currencyType;
        this.payment = payment;
    }

    @Override
    public void run() {
        try {
            // A non-null properties object is passed on as the same instance, not a copy, so the
            // caller's JSONObject is the one that receives these five keys. A null one is replaced
            // by a new empty object.
            JSONObject chargeProps = properties == null ? new JSONObject() : properties;
            PropertyUtils.putValue(chargeProps, "order_id", orderId);
            PropertyUtils.putValue(chargeProps, "product", product);
            PropertyUtils.putValue(chargeProps, "amount", amount);
            PropertyUtils.putValue(chargeProps, "currency_type", currencyType);
            PropertyUtils.putValue(chargeProps, "payment", payment);
            TapDBManager.sharedInstance.track(EventType.TRACK, "event", "charge", chargeProps);
        } catch (Exception e) {
            TapLogger.logException(e);
        }
    }
}
