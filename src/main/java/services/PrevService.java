package services;

import com.fennotra.Rockon.NotificationService;

/**
 * The notification's Prev action: NotificationService's work under a class of its own, so that its
 * PendingIntent stays distinct from the other actions' at the shared request code 0.
 */
public class PrevService extends NotificationService {
}
