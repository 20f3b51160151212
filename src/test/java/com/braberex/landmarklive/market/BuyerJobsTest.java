/*
 * Runs the buyer's and seller's paths through the marketplace's ads against backend data that both
 * signed-in members share. A buyer goes from the category list, or from its search box, into one
 * category's ads, and from an ad's More into its details. From there the test checks images,
 * files, related products, zoom, download and call. The chat test switches sessions between buyer
 * and seller and reuses one question and one answer. It checks each message's side in the thread
 * with mine and finds threads through thread. Most steps call settle() between starting a screen
 * and reading its lists.
 */
package com.braberex.landmarklive.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.activity.MarketMessageActivity;
import com.braberex.landmarklive.activity.MarketPlaceCategoryActivity;
import com.braberex.landmarklive.activity.MarketPlaceItemDetailsActivity;
import com.braberex.landmarklive.activity.MarketPlaceListingActivity;
import com.braberex.landmarklive.activity.TradeCenterActivity;
import com.braberex.landmarklive.activity.UserListActivity;
import com.braberex.landmarklive.activity.ZoomImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BuyerJobsTest extends MarketTest {

    /** The buyer's way in: the category list, then one category's ads. */
    static MarketPlaceListingActivity category(String name) {
        DashboardActivity home = home();
        tradeCentre(home, "Buyer");
        MarketPlaceCategoryActivity categories = follow(home, MarketPlaceCategoryActivity.class);
        settle();
        // The click goes to the row's cvCategory card, not to the row view itself.
        click(row(categories.findViewById(R.id.rvCategory), name).findViewById(R.id.cvCategory));
        MarketPlaceListingActivity ads = follow(categories, MarketPlaceListingActivity.class);
        settle();
        return ads;
    }

    @Test
    public void buyerBrowsesTheCategoriesAndACategorysAds() {
        signIn("1234", "Ramesh Shah");
        // The category is matched by its full label as the list shows it, including the
        // parenthesised part.
        MarketPlaceListingActivity ads = category("Food Products(2)");
        RecyclerView list = ads.findViewById(R.id.rvMarketPlace);
        // Ad names and prices are shown with a leading ": ", so rows are looked up with that
        // prefix.
        View pickle = row(list, ": Mango Pickle");
        assertEquals(": 250", ((TextView) pickle.findViewById(R.id.tvPrice)).getText().toString());
        assertTrue(pickle.findViewById(R.id.llReply).isShown());
        assertTrue(texts(list).contains(": Lime Pickle"));
        // The kurta belongs to another category, so it must not show among these ads.
        assertFalse(texts(list).contains(": Cotton Kurta"));
    }

    @Test
    public void searchBoxFindsAdsOfEveryCategoryByKeyword() {
        MarketPlaceListingActivity ads = search("kurta");
        RecyclerView list = ads.findViewById(R.id.rvMarketPlace);
        // A keyword search is not limited to one category: the kurta is found, and nothing else
        // matches.
        assertEquals(Arrays.asList(": Cotton Kurta"), names(list));

        // Closing the search brings back ads from several categories and empties the box, so
        // sending next gives the empty-box toast.
        click(ads.findViewById(R.id.ivClose));
        assertTrue(names(list).containsAll(Arrays.asList(": Mango Pickle", ": Cotton Kurta")));
        click(ads.findViewById(R.id.ivSend));
        assertEquals("Please enter any value in searchbox", ShadowToast.getTextOfLatestToast());
    }

    /** A buyer's keyword search from the category list's search box. */
    static MarketPlaceListingActivity search(String keyword) {
        signIn("1234", "Ramesh Shah");
        DashboardActivity home = home();
        tradeCentre(home, "Buyer");
        MarketPlaceCategoryActivity categories = follow(home, MarketPlaceCategoryActivity.class);
        // Tapping the search view on the category list starts the ads screen, and the keyword is
        // typed there.
        click(categories.findViewById(R.id.searchView));
        MarketPlaceListingActivity ads = follow(categories, MarketPlaceListingActivity.class);
        settle();
        ((EditText) ads.findViewById(R.id.etSearchView)).setText(keyword);
        click(ads.findViewById(R.id.ivSend));
        return ads;
    }

    /** The details of the ad the search finds. */
    static MarketPlaceItemDetailsActivity found(String name) {
        MarketPlaceListingActivity ads = search(name);
        click(row(ads.findViewById(R.id.rvMarketPlace), ": " + name).findViewById(R.id.tvMore));
        MarketPlaceItemDetailsActivity details = follow(ads, MarketPlaceItemDetailsActivity.class);
        settle();
        return details;
    }

    @Test
    public void adDetailsShowItsImagesFilesAndRelatedProductsAndZoom() {
        MarketPlaceItemDetailsActivity details = ad("Mango Pickle");
        assertEquals("Mango Pickle", text(details, R.id.tvItemName));
        assertEquals("250", text(details, R.id.tvPrice));
        assertEquals("Jayesh Mehta", text(details, R.id.tvPostedName));
        // The file list holds one entry, and the related list holds the other pickle with its name
        // and price.
        assertEquals(Arrays.asList("Price list"), texts(details.findViewById(R.id.recyclerView_file)));
        RecyclerView related = details.findViewById(R.id.rvRelatedProducts);
        assertEquals(Arrays.asList("Lime Pickle", "180"), texts(related));

        ViewPager images = details.findViewById(R.id.viewPager);
        assertEquals(2, images.getAdapter().getCount());
        // Moving to the second image without animation leaves the pager scrolled straight to that
        // page, so page() can find it at once.
        images.setCurrentItem(1, false);
        settle();
        click(page(images));
        ZoomImageActivity zoom = follow(details, ZoomImageActivity.class);
        ViewPager zoomed = zoom.findViewById(R.id.viewPager);
        assertEquals(2, zoomed.getAdapter().getCount());
        // Zoom opens with both images and starts on the one that was tapped, index 1.
        assertEquals(1, zoomed.getCurrentItem());

        click(related.getChildAt(0).findViewById(R.id.rlDetails));
        MarketPlaceItemDetailsActivity other = follow(details, MarketPlaceItemDetailsActivity.class);
        settle();
        // Opening a related product replaces the details screen: the old one finishes, and the new
        // one lists the first pickle as related.
        assertTrue(details.isFinishing());
        assertEquals("Lime Pickle", text(other, R.id.tvItemName));
        assertEquals(Arrays.asList("Mango Pickle", "250"), texts(other.findViewById(R.id.rvRelatedProducts)));
    }

    @Test
    public void buyerDownloadsAnAdsFileAndCallsTheSeller() {
        MarketPlaceItemDetailsActivity details = ad("Mango Pickle");
        // image_cancel on the file row starts the download: exactly one DownloadManager request
        // for the file, then the downloads view opens.
        click(row(details.findViewById(R.id.recyclerView_file), "Price list").findViewById(R.id.image_cancel));
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://backend.example/apis/uploads/news/circular.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(details).getNextStartedActivity().getAction());

        // Call permission is granted first, so the tap gives a dial intent with the seller's
        // number.
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details.findViewById(R.id.llCall));
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9822001100", dial.getDataString());
    }

    @Test
    public void buyerMessagesTheSellerWhoAnswersFromHisChatRoom() {
        // nanoTime makes the question unique, because the backend keeps messages across tests.
        String question = "Is it spicy? " + System.nanoTime();
        signIn("1234", "Ramesh Shah");
        MarketPlaceListingActivity ads = category("Food Products(2)");
        click(row(ads.findViewById(R.id.rvMarketPlace), ": Mango Pickle").findViewById(R.id.llReply));
        MarketMessageActivity chat = follow(ads, MarketMessageActivity.class);
        settle();
        // Sending an empty box only shows a toast.
        click(chat.findViewById(R.id.btnSendMessage));
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.etMessage)).setText(question);
        click(chat.findViewById(R.id.btnSendMessage));
        assertEquals("Sent Message", ShadowToast.getTextOfLatestToast());
        // After sending, the box is cleared, and the message is drawn on the sender's side.
        assertEquals("", text(chat, R.id.etMessage));
        assertTrue(mine(row(chat.findViewById(R.id.rvMessage), question)));

        // The seller finds the question in his chat room: the ad, then the buyer, then the thread.
        signIn("2345", "Jayesh Mehta");
        DashboardActivity home = home();
        tradeCentre(home, "Seller", "Chat Room");
        MarketMessageActivity thread = thread(follow(home, TradeCenterActivity.class), "Mango Pickle", "Ramesh Shah");
        View asked = row(thread.findViewById(R.id.rvMessage), question);
        // In the seller's thread the buyer's question is on the other side and carries the buyer's
        // name.
        assertFalse(mine(asked));
        assertEquals("Ramesh Shah", ((TextView) asked.findViewById(R.id.tvName)).getText().toString());
        String answer = "A little. " + System.nanoTime();
        ((EditText) thread.findViewById(R.id.etMessage)).setText(answer);
        click(thread.findViewById(R.id.btnSendMessage));
        assertTrue(mine(row(thread.findViewById(R.id.rvMessage), answer)));

        // His own ad's reply, in the buyers' list and in its details, leads to the same buyer.
        MarketPlaceListingActivity own = category("Food Products(2)");
        View ownAd = row(own.findViewById(R.id.rvMarketPlace), ": Mango Pickle");
        // On his own ad, reply opens the list of buyers instead of a chat. The same holds for
        // reply in the ad's details below.
        click(ownAd.findViewById(R.id.llReply));
        UserListActivity buyers = follow(own, UserListActivity.class);
        settle();
        row(buyers.findViewById(R.id.rvUserList), "Ramesh Shah");
        click(ownAd.findViewById(R.id.tvMore));
        MarketPlaceItemDetailsActivity details = follow(own, MarketPlaceItemDetailsActivity.class);
        settle();
        click(details.findViewById(R.id.llReply));
        buyers = follow(details, UserListActivity.class);
        settle();
        row(buyers.findViewById(R.id.rvUserList), "Ramesh Shah");

        // The buyer reads the answer from the buyers' chat list.
        signIn("1234", "Ramesh Shah");
        ads = category("Food Products(2)");
        // The chat icon sits inside the list's header view, so it is looked up there.
        click(ads.findViewById(R.id.header).findViewById(R.id.ivChat));
        MarketMessageActivity read = thread(follow(ads, TradeCenterActivity.class), "Mango Pickle", "Jayesh Mehta");
        assertTrue(mine(row(read.findViewById(R.id.rvMessage), question)));
        // Back as the buyer, the question is drawn as his own and the seller's answer is not.
        assertFalse(mine(row(read.findViewById(R.id.rvMessage), answer)));
    }

    @Test
    public void chatClosedWhileItLoadsTakesItsSpinnerAlong() {
        signIn("1234", "Ramesh Shah");
        Intent chat = new Intent().putExtra("id", "501").putExtra("pfc_no", "2345");
        // The whole lifecycle runs to destroy without the looper being idled, so the loading
        // dialog the chat shows must not be left showing.
        Robolectric.buildActivity(MarketMessageActivity.class, chat).create().start().resume().pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** From a chat list: the ad, then the other party, then the thread. */
    static MarketMessageActivity thread(TradeCenterActivity chats, String ad, String with) {
        settle();
        acceptDisclaimer();
        click(row(chats.findViewById(R.id.rvProductList), ad));
        UserListActivity users = follow(chats, UserListActivity.class);
        settle();
        click(row(users.findViewById(R.id.rvUserList), with));
        MarketMessageActivity thread = follow(users, MarketMessageActivity.class);
        settle();
        return thread;
    }

    /** Whether a chat row is drawn as one's own message: the picture on the right. */
    static boolean mine(View message) {
        // Own messages put the picture past the middle. For example, in a row 1000 wide a picture
        // starting at 900 is past 500, so the message counts as one's own.
        return message.findViewById(R.id.ivProfile).getLeft() > message.getWidth() / 2;
    }

    /** The details of an ad of the first category, as a buyer opens them from the category's list. */
    static MarketPlaceItemDetailsActivity ad(String name) {
        signIn("1234", "Ramesh Shah");
        MarketPlaceListingActivity ads = category("Food Products(2)");
        click(row(ads.findViewById(R.id.rvMarketPlace), ": " + name).findViewById(R.id.tvMore));
        MarketPlaceItemDetailsActivity details = follow(ads, MarketPlaceItemDetailsActivity.class);
        settle();
        return details;
    }

    /**
     * Reads only the rows currently laid out as children, so ads scrolled out of view are not
     * included.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvPrductName)).getText().toString());
        }
        return names;
    }

    /** The page the pager shows. */
    static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }
}
