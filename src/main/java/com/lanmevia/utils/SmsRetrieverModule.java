/*
 * Gives JavaScript two promise-based calls through the React Native bridge: waitForSms, which
 * waits for a verification SMS, and requestPhoneNumber, which shows the Play services phone number
 * picker. Each call stores its promise in a field, starts a Play services task, and settles that
 * promise later from a callback. The SMS result comes through the broadcast receiver registered in
 * the constructor, and the phone result comes through an activity result launcher. Most paths
 * clear the field after settling, so a late callback finds null, logs it and stops. A second call
 * before the first settles replaces the stored promise.
 */
package com.lanmevia.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class SmsRetrieverModule extends ReactContextBaseJavaModule {

  private static final String TAG = "SmsRetrieverModule";

  /**
   * Code used to reject the SMS promise when the retriever reports a timeout status.
   */
  private static final String E_SMS_LISTENER_TIMEOUT = "E_SMS_LISTENER_TIMEOUT";

  /**
   * Error codes handed to promise.reject, so JavaScript can tell the failure paths apart.
   */
  private static final String E_REQUEST_PHONE_NUMBER_FAILURE = "E_REQUEST_PHONE_NUMBER_FAILURE";
  private static final String E_SMS_RETRIEVER_START_FAILURE = "E_SMS_RETRIEVER_START_FAILURE";
  private static final String E_ACTIVITY_WAS_NULL = "E_ACTIVITY_WAS_NULL";
  private static final String E_INTENT_SEND_FAILURE = "E_INTENT_SEND_FAILURE";

  /**
   * Pending waitForSms promise, or null when nothing is waiting; the receiver and the start
   * failure listener settle it and clear it.
   */
  private Promise mSmsRetrieverPromise;
  /**
   * Pending requestPhoneNumber promise, or null when none is pending; settled from the null
   * activity check, the task failure, the launch step or onHintResult.
   */
  private Promise mHintPickerPromise;
  /**
   * Created on first use by setupHintResultLauncherIfNeeded and then kept for the module's
   * lifetime.
   */
  private ActivityResultLauncher mHintResultLauncher;
  private int RESOLVE_HINT = 19880;

  public SmsRetrieverModule(@NonNull ReactApplicationContext reactContext) {
    super(reactContext);

    // The receiver is registered for the module's whole lifetime. The SMS result arrives here, not
    // through the task returned by startSmsRetriever. Play services sends it from its own process, so
    // the receiver is exported and takes it only from holders of the SMS retriever's send permission.
    reactContext.registerReceiver(
      mBroadcastReceiver,
      new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
      SmsRetriever.SEND_PERMISSION,
      null,
      Context.RECEIVER_EXPORTED
    );
  }

  @ReactMethod
  private void waitForSms(final Promise promise) {
    // The promise is stored before the retriever starts, because the SMS arrives later through
    // mBroadcastReceiver and not through this task.
    mSmsRetrieverPromise = promise;

    SmsRetrieverClient client = SmsRetriever.getClient(this.getReactApplicationContext());
    Task<Void> task = client.startSmsRetriever();
    task.addOnSuccessListener(new OnSuccessListener<Void>() {
      @Override
      public void onSuccess(Void aVoid) {
        // Successfully started retriever, expect broadcast intent
      }
    });
    task.addOnFailureListener(new OnFailureListener() {
      @Override
      public void onFailure(@NonNull Exception e) {
        // Starting the retriever failed, so no broadcast will follow; the promise is rejected here
        // and cleared.
        mSmsRetrieverPromise.reject(E_SMS_RETRIEVER_START_FAILURE, e);
        mSmsRetrieverPromise = null;
      }
    });
  }

  @Override
  @NonNull
  public String getName() {
    return "SmsRetriever";
  }

  @Override
  public void invalidate() {
    super.invalidate();
    // Pairs with the registration in the constructor, so the receiver is not left registered after
    // the module goes away.
    getReactApplicationContext().unregisterReceiver(mBroadcastReceiver);
  }

  private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(final Context context, final Intent intent) {
      if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
        return;
      }
      // No call is waiting, for example when a broadcast arrives after the promise was already
      // rejected; the broadcast is logged and dropped.
      if (mSmsRetrieverPromise == null) {
        Log.i(TAG, "mSmsRetrieverPromise was null");
        return;
      }

      Bundle extras = intent.getExtras();
      Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

      // Only SUCCESS and TIMEOUT settle the promise; any other status code leaves it pending.
      switch (status.getStatusCode()) {
        case CommonStatusCodes.SUCCESS:
          // The message text from the intent extras is passed to JavaScript unchanged; nothing
          // here parses it.
          String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
          mSmsRetrieverPromise.resolve(message);
          mSmsRetrieverPromise = null;
          break;
        case CommonStatusCodes.TIMEOUT:
          mSmsRetrieverPromise.reject(E_SMS_LISTENER_TIMEOUT, "Valid SMS not received within timeout period.");
          mSmsRetrieverPromise = null;
          break;
      }
    }
  };

  //region Phone number

  private void setupHintResultLauncherIfNeeded() {
    // The launcher is registered once, under key TAG, against the activity current at first use.
    // Later calls reuse it. The current activity is non-null here; it must be an AppCompatActivity,
    // or the cast throws.
    if (mHintResultLauncher == null) {
      var activity = (AppCompatActivity) getReactApplicationContext().getCurrentActivity();
      mHintResultLauncher = activity
        .getActivityResultRegistry()
        .register(
          TAG,
          new ActivityResultContracts.StartIntentSenderForResult(),
          result -> onHintResult(result)
        );
    }
  }

  @ReactMethod
  private void requestPhoneNumber(final Promise promise) {
    // Stored first so that every later path, including the asynchronous listeners, settles the
    // same promise.
    mHintPickerPromise = promise;

    GetPhoneNumberHintIntentRequest request = GetPhoneNumberHintIntentRequest.builder().build();
    Activity currentActivity = getCurrentActivity();

    try {
      // Without a current activity the picker cannot be shown, so the call fails at once.
      if (currentActivity == null) {
        mHintPickerPromise.reject(E_ACTIVITY_WAS_NULL, "Activity was null");
        mHintPickerPromise = null;
      } else {
        // Must run before the task's success listener calls onPhoneHintIntent, which launches
        // through mHintResultLauncher.
        setupHintResultLauncherIfNeeded();
        // The failure listener logs and rejects mHintPickerPromise.
        Identity.getSignInClient(currentActivity)
          .getPhoneNumberHintIntent(request)
          .addOnSuccessListener(pendingIntent -> onPhoneHintIntent(pendingIntent))
          .addOnFailureListener(e -> {
            onPhoneHintFailure(e);
            mHintPickerPromise.reject(E_REQUEST_PHONE_NUMBER_FAILURE, e);
            mHintPickerPromise = null;
          });
      }
    } catch (ActivityNotFoundException ex) {
      // Rejects with the intent send code and clears the pending promise.
      mHintPickerPromise.reject(E_INTENT_SEND_FAILURE, ex);
      mHintPickerPromise = null;
    }
  }

  /**
   * Wraps the picker's IntentSender in a request and launches it through the launcher; the user's
   * choice comes back in onHintResult. Any exception while launching rejects the pending promise.
   */
  private void onPhoneHintIntent(@NonNull PendingIntent pendingIntent) {
    try {
      IntentSender intentSender = pendingIntent.getIntentSender();
      mHintResultLauncher.launch(
        new IntentSenderRequest
          .Builder(intentSender)
          .build()
      );
    } catch (Exception e) {
      mHintPickerPromise.reject(E_INTENT_SEND_FAILURE, e);
      mHintPickerPromise = null;
    }
  }

  /**
   * Logs a fixed message only; the exception is not written to the log.
   */
  private static void onPhoneHintFailure(Exception e) {
    // Failure occurred when getting phone number hint
    Log.i("Failure occurred", "Failure getting phone number");
  }

  private void onHintResult(ActivityResult result) {
    // No pending call, so the result is logged and ignored.
    if (mHintPickerPromise == null) {
      Log.i(TAG, "mHintPickerPromise was null");
      return;
    }

    // Any result other than RESULT_OK, such as when the user dismisses the picker, rejects the
    // call.
    if (result.getResultCode() != Activity.RESULT_OK) {
      mHintPickerPromise.reject(E_REQUEST_PHONE_NUMBER_FAILURE, "Didn't get phone number");
      mHintPickerPromise = null;
      return;
    }

    try {
      // Reads the chosen number from the result intent; an ApiException from this step rejects the
      // promise instead.
      String phoneNumber = Identity.getSignInClient(getReactApplicationContext())
        .getPhoneNumberFromIntent(result.getData());

      mHintPickerPromise.resolve(phoneNumber);
    } catch (ApiException e) {
      mHintPickerPromise.reject(E_INTENT_SEND_FAILURE, e);
      mHintPickerPromise = null;
    }
  }
  //endregion
}
