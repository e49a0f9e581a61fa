/*
 * Checks helpers for channel and device identity: platform ids looked up from a package-like name,
 * per-platform switches for special logic, and how DeviceUuidFactory picks its id source. Device
 * ids are set through Robolectric's settings and telephony shadows. The results are compared with
 * name-based UUIDs built from the same UTF-8 strings.
 */
package lorlevex.projectbf.trunk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelHelpersTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void platformIdFromLastSuffix() {
		// The last dot-separated segment decides. A name with no dot is matched whole, and an
		// unknown segment yields 0.
		assertEquals(GetPlatformId.LIANXIANG, GetPlatformId.getPlatformId("lorlevex.mi.lenovo"));
		assertEquals(GetPlatformId.BAIDU, GetPlatformId.getPlatformId("baidu"));
		assertEquals(0, GetPlatformId.getPlatformId("lorlevex.projectbf.unknown"));
	}

	@Test
	public void specialLogicForChannelAndDefault() {
		// USERCENTERTOAST is expected to be on for LIANXIANG and off for UC.
		assertTrue(NeedSpecialLogics.getSpecailLogicIsNeeded(GetPlatformId.LIANXIANG, NeedSpecialLogics.USERCENTERTOAST));
		assertFalse(NeedSpecialLogics.getSpecailLogicIsNeeded(GetPlatformId.UC, NeedSpecialLogics.USERCENTERTOAST));
	}

	@Test
	public void deviceUuidFromAndroidIdThenFromPrefs() {
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "4f1b2c3d4e5f6071");
		// UUID.nameUUIDFromBytes gives the type-3 UUID of the ANDROID_ID's UTF-8 bytes, the value
		// the factory must return.
		UUID uuid = new DeviceUuidFactory(context).getDeviceUuid();
		assertEquals(UUID.nameUUIDFromBytes("4f1b2c3d4e5f6071".getBytes(StandardCharsets.UTF_8)), uuid);
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0000000000000001");
		// After ANDROID_ID changes, a new factory must still return the first UUID rather than
		// derive a new one.
		assertEquals(uuid, new DeviceUuidFactory(context).getDeviceUuid());
	}

	@Test
	public void deviceUuidFromDeviceIdWhenAndroidIdIsBroken() {
		// For this ANDROID_ID value, the factory is expected to use the telephony device id
		// instead.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		assertEquals(UUID.nameUUIDFromBytes("356938035643809".getBytes(StandardCharsets.UTF_8)),
				new DeviceUuidFactory(context).getDeviceUuid());
	}
}
