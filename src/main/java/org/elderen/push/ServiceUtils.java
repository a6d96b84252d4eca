/*
 * Starts PushService through an explicit intent whose extras carry a message id under "EXTRA_MSG"
 * and a parcelable payload under "EXTRA_OBJ"; ServiceManager passes 1 and its configuration.
 */
package org.elderen.push;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.HashMap;

public class ServiceUtils {

    private static HashMap<Context,ServiceBinder> sConnectionMap = new HashMap<Context,ServiceBinder>();

    public static void startToService(Context context,int msgId,Parcelable params){
        Intent serviceIntent = new Intent(new ContextWrapper(context),PushService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_MSG",msgId);
        bundle.putParcelable("EXTRA_OBJ", params);
        serviceIntent.putExtras(bundle);
        new ContextWrapper(context).startService(serviceIntent);
    }

}
