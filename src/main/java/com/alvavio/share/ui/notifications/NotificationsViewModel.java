package com.alvavio.share.ui.notifications;

import androidx.lifecycle.ViewModel;

/**
 * Created by NotificationsFragment through ViewModelProvider and not used further.
 */
public class NotificationsViewModel extends ViewModel {

    public NotificationsViewModel() {
    }
}
