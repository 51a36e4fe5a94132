package services;

import com.fennotra.Rockon.NotificationService;

/**
 * The notification's Pause action: NotificationService's work under a class of its own, so that its
 * PendingIntent stays distinct from the other actions' at the shared request code 0.
 */
public class PauseService extends NotificationService {
}
