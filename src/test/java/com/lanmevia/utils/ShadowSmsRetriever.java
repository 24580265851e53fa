// Stand-in for Play services' SMS retriever (a Robolectric shadow): see the class comment below.
package com.lanmevia.utils;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Play services' SMS retriever, which can't run here (no Play services on the device):
 * the client starts listening at once, and the SMS_RETRIEVED broadcast is then sent to the app the
 * way Play services sends it.
 */
@Implements(SmsRetriever.class)
public class ShadowSmsRetriever {
  @Implementation
  protected static SmsRetrieverClient getClient(Context context) {
    return new SmsRetrieverClient(context) {
      @Override
      public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
      }

      @Override
      public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forResult(null);
      }
    };
  }
}
