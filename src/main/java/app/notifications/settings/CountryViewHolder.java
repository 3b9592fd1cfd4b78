/*
 * Looks up the country row's text, flag and dropdown views once when built, so callers can reuse
 * them without repeated findViewById calls. A null view leaves every field null, and each lookup
 * yields null if its id is absent from that view.
 */
package app.notifications.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelor.spartanburgsc.R;

public final class CountryViewHolder {
    public final TextView countryText;
    public final ImageView flagImage;
    public final ImageView dropdownIcon;

    public CountryViewHolder(View view) {
        this.countryText = view != null ? (TextView) view.findViewById(R.id.textViewCountry) : null;
        this.flagImage = view != null ? (ImageView) view.findViewById(R.id.ivFlagCountry) : null;
        this.dropdownIcon = view != null ? (ImageView) view.findViewById(R.id.ivDropdownIcon) : null;
        ImageView checkedIcon = view != null ? (ImageView) view.findViewById(R.id.ivChecked) : null;
    }
}
