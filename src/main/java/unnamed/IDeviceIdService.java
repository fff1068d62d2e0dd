package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDeviceIdService extends IInterface {
	
	public static abstract class Stub extends Binder implements IDeviceIdService {
		
		
		/**
		 * Returns null for a null binder, the object itself when it lives in this process under
		 * the same descriptor, and otherwise a Proxy2 around the remote binder.
		 */
		public static IDeviceIdService asInterface(IBinder obj){
			if(obj == null)return null;
			// This descriptor must match the one the service registers, or the local lookup never
			// succeeds.
			IInterface iface = obj.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
			if ((iface != null) && (iface instanceof IDeviceIdService)) {
				return (IDeviceIdService)iface;
			}
			return new Proxy2(obj);
		}
		
		public static class Proxy2 implements IDeviceIdService{
			public IBinder remote;
			
			public Proxy2(IBinder remote){
				this.remote=remote;
			}
		
			@Override
			public IBinder asBinder() {
				return remote;
			}
			
		}
	}
		
}
