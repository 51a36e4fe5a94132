package services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The plain started service that Rock_Music starts when it opens; it stays and binds nothing.
 */
public class CursorService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
