package app.data;

import de.taldavo.esopledges.api.models.ApiLanguageItem;

import g.b.b.k_2;

import i.o.h_2;

import java.util.List;

public final class LanguageConverter {
    /**
     * Parses a JSON array of ApiLanguageItem; a null result yields an empty list, never null.
     */
    public final List<ApiLanguageItem> parseLanguages(String str) {
        ApiLanguageItem[] apiLanguageItemArr = new k_2().b(str, ApiLanguageItem[].class);
        List list = apiLanguageItemArr == null ? null : g.b.a.b.a.X0(apiLanguageItemArr);
        return list == null ? h_2.e : list;
    }
}
