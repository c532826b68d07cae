// Stand-in for the Lyft button SDK (com.lyft.lyftbutton), not served here: this app only places it in a
// layout and clicks it; a button with a word on it. Ride services are not rebuilt.
package com.lyft.lyftbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class LyftButton extends AppCompatButton {

    public LyftButton(Context context) {
        this(context, null);
    }

    public LyftButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Lyft");
    }
}
