package com.lanmevia.utils;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Exposed to JavaScript as "DeviceInformation". It resolves true if any one of several
 * power-saving signals is on.
 */
public class DeviceInformationModule extends ReactContextBaseJavaModule {
  public DeviceInformationModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "DeviceInformation";
  }

  private boolean isSystemKeyEnabled(String key, Context context) {
    var setting = Settings.System.getString(
      context.getContentResolver(),
      key
    );

    // Only the exact string "1" counts as enabled. A missing key, null, "0" or "true" all give
    // false.
    return setting != null && setting.equals("1");
  }

  private boolean keyExistsAndIsNotEmpty(String key, Context context) {
    var setting = Settings.System.getString(
      context.getContentResolver(),
      key
    );

    // Any non-empty value counts as present, including "0".
    return setting != null && !setting.isEmpty();
  }

  @ReactMethod
  public void isPowerSaverOn(Promise promise) {
    try {
      var ctx = getReactApplicationContext();
      PowerManager power = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);

      /**
       * isSystemKeyEnabled checks if a setting is enabled and keyExistsAndIsNotEmpty checks for a setting
       * existing with a non-empty value.
       */
      boolean chinaPowerSaverOnSetting = isSystemKeyEnabled("user_powersaver_enable", ctx);
      boolean chinaPowerSaverOnSettingPsmSwitch = isSystemKeyEnabled("psm_switch", ctx);
      boolean abcPowerSaverOnSetting = isSystemKeyEnabled("powersaving_switch", ctx);

      /**
       * SDK constants should be evaluated to Integers at compile time.
       * Values used below:
       * P = 28
       */
      var sdkInt = Build.VERSION.SDK_INT;
      boolean powerSaverOn = power.isPowerSaveMode();

      /**
       * In Android P location mode gives value 0 when the mode is turned OFF
       * and values 1, 2, or 3 when mode is ON depending on the selected mode. So, in modes where
       * sdkInt >= P and locationMode is not 0 power saving is on.
       */
      boolean locationPowerSaverOn = sdkInt >= 28 && power.getLocationPowerSaveMode() != 0;

      // psm_switch only counts when powersaving_switch is absent or empty. For example,
      // powersaving_switch "0" with psm_switch "1" gives false, while powersaving_switch "1" gives
      // true.
      boolean huaweiPowerSaverOnSetting = (!keyExistsAndIsNotEmpty("powersaving_switch", ctx) && chinaPowerSaverOnSettingPsmSwitch) || abcPowerSaverOnSetting;

      promise.resolve(powerSaverOn || locationPowerSaverOn || chinaPowerSaverOnSetting || huaweiPowerSaverOnSetting);
    } catch (NullPointerException exception) {
      promise.reject( "React context was not initialized", exception);
    } catch (Exception exception) {
      promise.reject("Exception happened", exception);
    }
  }
}
