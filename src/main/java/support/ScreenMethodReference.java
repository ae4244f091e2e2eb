/*
 * One class stands in for several screen callbacks. The constructor keeps the receiver, the method
 * name and a kind; invoke then picks the call by kind and casts the receiver and the item to that
 * screen's types.
 */
package support;

import app.home.HomeTile;
import app.player.control.OptionItem;

import com.belvevo.iptv.ui.catalog.CatalogActivity;
import com.belvevo.iptv.ui.home.HomeActivity;
import com.belvevo.iptv.ui.player.PlayerActivity;
import com.belvevo.iptv.ui.profile.ProfileActivity;
import com.belvevo.iptv.ui.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.MediaItem;
import model.Profile;

import app.settings.SettingsActionRow;

/**
 * A reference to one screen method that takes the clicked item, told apart by kind: the list rows
 * call it through invoke.
 */
public class ScreenMethodReference implements Function1 {
    public final Object receiver;
    public final String name;
    public final int kind;

    public ScreenMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        this.receiver = receiver;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        // A kind paired with the wrong receiver or item type fails with ClassCastException; kind
        // 6, for example, expects a ProfileActivity and a Profile.
        switch (kind) {
            case 1: ((CatalogActivity) receiver).open((MediaItem) item); break;
            case 2: ((CatalogActivity) receiver).showDetail((MediaItem) item); break;
            case 3: ((CatalogActivity) receiver).toggleFavourite((MediaItem) item); break;
            case 4: ((HomeActivity) receiver).openTile((HomeTile) item); break;
            case 5: ((PlayerActivity) receiver).onOptionChosen((OptionItem) item); break;
            case 6: ((ProfileActivity) receiver).choose((Profile) item); break;
            case 7: ((SettingsActivity) receiver).choose((SettingsActionRow) item); break;
            // Kinds outside 1 to 7 throw, so each new target needs its own case.
            default: throw new IllegalStateException("Unknown reference kind " + kind);
        }
        // Always Unit, the result a Kotlin function type returning Unit expects.
        return Unit.INSTANCE;
    }
}
