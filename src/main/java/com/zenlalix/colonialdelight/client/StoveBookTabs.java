package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.menu.StoveBooks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_299;
import net.minecraft.class_314;

/**
 * Rezeptbuch-Tabs der Herde: zwei per Enum-Erweiterung angelegte Kategorien
 * (Topf und Pfanne) und der Empfang der vom Server gesendeten Tab-Zustaende
 * (offen/gefiltert), die ins Rezeptbuch des Spielers uebernommen werden.
 */
@Environment(EnvType.CLIENT)
public final class StoveBookTabs {

    /** Tab des Topfs. */
    public static final class_314 POT =
            class_314.valueOf("COLONIALDELIGHT_STOVE_POT");

    /** Tab der Pfanne. */
    public static final class_314 SAUCEPAN =
            class_314.valueOf("COLONIALDELIGHT_STOVE_SAUCEPAN");

    private StoveBookTabs() {}

    /** Tab-Kategorie des Herds ({@code pot=true} = Topf). */
    public static class_314 of(boolean pot) {
        // Any stove that is not a pot gets the saucepan tab.
        return pot ? POT : SAUCEPAN;
    }

    /** Empfaenger registrieren: Buch-Schalter von Topf und Pfanne spiegeln. */
    public static void register() {
        // The four flags from the server overwrite the open and filtering settings of both tabs in
        // the player's book. Afterwards the client shows whatever state the server sent.
        ClientPlayNetworking.registerGlobalReceiver(StoveBooks.Settings.TYPE,
                (payload, player, responseSender) -> {
                    // The pot and saucepan settings are written separately, so one tab never takes
                    // the other's state.
                    class_299 book = player.method_3130();
                    book.method_14884(StoveBooks.POT, payload.potOpen());
                    book.method_30177(StoveBooks.POT, payload.potFiltering());
                    book.method_14884(StoveBooks.SAUCEPAN, payload.panOpen());
                    book.method_30177(StoveBooks.SAUCEPAN, payload.panFiltering());
                });
    }
}
