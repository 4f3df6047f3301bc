/*
 * Turns a JSON array string into a list of language items with Gson. A null input or a JSON null
 * yields an empty list rather than null.
 */
package app.data;

import de.taldavo.esopledges.api.models.ApiLanguageItem;

import com.google.gson.Gson;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class LanguageConverter {
    public final List<ApiLanguageItem> parseLanguages(String str) {
        ApiLanguageItem[] apiLanguageItemArr = new Gson().fromJson(str, ApiLanguageItem[].class);
        List list = apiLanguageItemArr == null ? null : ArraysKt.asList(apiLanguageItemArr);
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
