/*
 * Produces a per-install device UUID and stores it in private SharedPreferences so later
 * constructions return the same value. The constructor tries, in order: the stored id, a
 * name-based UUID from ANDROID_ID, one from the telephony device id, and finally one from the
 * string built by getDeviceId. getDeviceId prefers the Wi-Fi MAC, then the telephony id, then the
 * SIM serial, then a random UUID kept in a second preference file. getDeviceUuid returns the
 * result.
 */
package lorlevex.projectbf.trunk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Generate and retrieve device id using basic device information.
 * 将目前知道的唯一识别符对应的bytes转化成UUID，兼容大部分场景
 *
 */
class DeviceUuidFactory
{
	/** share shared preference to store device id */
	protected static final String PREFS_DEVICE_ID = "device_id";
	/** File to store device id */
	protected static final String PREFS_FILE = "device_id.xml";

	/** Current device uuid */
	protected UUID uuid;

	public DeviceUuidFactory(Context context)
	{
		// uuid is an instance field, so it is null in every new object and both checks pass. The
		// class-level lock keeps concurrent constructors from reading and writing the preference
		// at the same time.
		if( uuid == null ) 
		{
			synchronized( DeviceUuidFactory.class ) 
			{
				if( uuid == null ) 
				{
					final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
					final String id = prefs.getString(PREFS_DEVICE_ID, null );

					if (id != null) 
					{
						// Use the ids previously computed and stored in the prefs file
						uuid = UUID.fromString(id);
					} 
					else 
					{
						final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
						try 
						{
							// A null ANDROID_ID and one specific fixed value both fall through to
							// the telephony id.
							if (!"9774d56d682e549c".equals(androidId) && androidId != null)
							{
								// nameUUIDFromBytes hashes the bytes into a type 3 UUID, so the
								// same input always gives the same UUID.
								uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
							} 
							else 
							{
								TelephonyManager tm = (TelephonyManager) context
										.getSystemService(Context.TELEPHONY_SERVICE);
								final String deviceId = tm.getDeviceId();
								
								if (deviceId != null) 
								{
									uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
								} 
								else 
								{
									uuid = UUID.nameUUIDFromBytes(getDeviceId(
											context).getBytes("utf8"));
								}
							}
						}
						catch(UnsupportedEncodingException unsupportedE)
						{
							// The unchecked wrapper lets the constructor avoid declaring the
							// encoding exception.
							throw new RuntimeException(unsupportedE);
						}
						// Write the value out to the prefs file
						prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString() ).commit();
					}
				}
			}
		}
	}

	public String getDeviceId(Context context) 
	{
		String imei = null;
		String cachedUuid = null;
		
		StringBuilder deviceUuid = new StringBuilder();
		// The result is "a", then a source tag, then the value. For example, a MAC address gives
		// "awifi" followed by the MAC, and a SIM serial gives "asn" followed by the serial.
		deviceUuid.append("a");
		try 
		{
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String wifiMac = wifi.getConnectionInfo().getMacAddress();
			if (wifiMac != null) 
			{
				deviceUuid.append("wifi");
				deviceUuid.append(wifiMac);
				return deviceUuid.toString();
			}
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
			if (imei != null) 
			{
				deviceUuid.append("imei");
				deviceUuid.append(imei);
				return deviceUuid.toString();
			}
			String sn = tm.getSimSerialNumber();
			if (sn != null) 
			{
				deviceUuid.append("sn");
				deviceUuid.append(sn);
				return deviceUuid.toString();
			}
			cachedUuid = getUUIDX(context);
			if (cachedUuid != null) 
			{
				deviceUuid.append("id");
				deviceUuid.append(cachedUuid);
				return deviceUuid.toString();
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
			deviceUuid.append("id").append(getUUIDX(context));
			return deviceUuid.toString();
		}
		
		return deviceUuid.toString();
	}

	public UUID getDeviceUuid() 
	{
		Log.e("uuid", "uuid " + uuid.toString());
			return uuid;
	}

	public String getUUIDX(Context context)
	{

		String uuid = null;
		SharedPreferences prefer = context.getSharedPreferences("sysCacheMap", Context.MODE_PRIVATE);
		if (prefer != null) 
		{
			uuid = prefer.getString("uuid", null);
		}
		
		if (uuid == null) 
		{
			// The first call creates and commits a random UUID, and later calls return the same
			// one as long as the preference file survives.
			uuid = UUID.randomUUID().toString();
			
			prefer.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}
}
