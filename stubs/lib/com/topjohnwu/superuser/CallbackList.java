// Stand-in for libsu (no root here): a list that is told of each line the shell prints, on the main thread.
package com.topjohnwu.superuser;

import java.util.ArrayList;

public abstract class CallbackList<E> extends ArrayList<E> {
    public abstract void onAddElement(E e);

    @Override
    public boolean add(E e) {
        onAddElement(e);
        return super.add(e);
    }
}
