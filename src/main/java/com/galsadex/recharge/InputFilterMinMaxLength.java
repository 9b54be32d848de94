package com.galsadex.recharge;

import android.text.InputFilter;
import android.text.Spanned;

// Limits a field's text to max characters (the screens check the shortest length, min, themselves)
public class InputFilterMinMaxLength implements InputFilter {
    private final int max;

    public InputFilterMinMaxLength(int min, int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // kept is the part of dest that stays after the replaced range. With max 10, 8 kept and 5
        // typed, only the first 2 typed characters are let through.
        int kept = dest.length() - (dend - dstart);
        int length = kept + (end - start);
        if (length <= max)
            return null;
        return kept >= max ? "" : source.subSequence(start, start + max - kept);
    }
}
