/*
 * Lists the form field kinds, each tagged by a b_2 annotation carrying a snake_case string. The
 * constants are exposed as an EnumEntries built once from values().
 */
package com.branelor.media.forms.provider.repository.api.models;

import Al.n_2;

import Qi.b_2;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

@Keep
public enum FormFieldTypes {
    @b_2("input_field")
    INPUT_FIELD,

    @b_2("text_separator")
    TEXT_SEPARATOR,

    @b_2("date_field")
    DATE_FIELD,

    @b_2("dropdown_field")
    DROPDOWN_FIELD,

    @b_2("yes_no_field")
    YES_NO_FIELD,

    @b_2("email_field")
    EMAIL_FIELD,

    @b_2("phone_field")
    PHONE_FIELD,

    @b_2("checkbox_field")
    CHECKBOX_FIELD,

    @b_2("website_field")
    WEBSITE_FIELD;

    private static final EnumEntries $ENTRIES = n_2.q(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
