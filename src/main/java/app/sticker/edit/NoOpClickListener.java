/*
 * Click listener that ignores every click; the shared static instance saves creating a new one for
 * each view.
 */
package app.sticker.edit;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener
{
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View it)
    {
    }

    public NoOpClickListener()
    {
    }
}
