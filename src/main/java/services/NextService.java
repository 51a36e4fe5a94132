package services;

import com.fennotra.Rockon.NotificationService;

/**
 * The notification's Next action: NotificationService's work under a class of its own, so that its
 * PendingIntent stays distinct from the other actions' at the shared request code 0.
 */
public class NextService extends NotificationService {
}
