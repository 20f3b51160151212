package com.braberex.landmarklive.market;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.braberex.landmarklive.MultiImageSelectFromGallery.activities.AlbumSelectActivity;
import com.braberex.landmarklive.PickedFile;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.activity.MarketPlaceAddItemActivity;
import com.braberex.landmarklive.activity.MarketPlaceCompanyProfileActivity;
import com.braberex.landmarklive.activity.MarketPlaceItemDetailsActivity;
import com.braberex.landmarklive.activity.MarketPlaceListingActivity;
import com.braberex.landmarklive.activity.MarketPlaceMyPostActivity;
import com.braberex.landmarklive.activity.MarketPlaceProfileViewActivity;
import com.braberex.landmarklive.activity.ZoomImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;

public class SellerJobsTest extends MarketTest {

    /** The seller sheet's row for the signed-in member, and the screen it opens. */
    static <T extends Activity> T seller(String pfc, String name, String row, Class<T> screen) {
        // The session has to be written before home() builds the dashboard, because the
        // dashboard's start-up calls run for whoever is signed in at that moment.
        signIn(pfc, name);
        DashboardActivity home = home();
        tradeCentre(home, "Seller", row);
        // The sheet row starts a screen, and follow yields it as the requested class. Settling
        // afterwards lets that screen's own start-up requests finish before the caller reads its
        // views.
        T opened = follow(home, screen);
        settle();
        return opened;
    }

    @Test
    public void memberCreatesASellerProfileOnlyAfterAcceptingTheDisclaimer() {
        // The first pass declines the disclaimer, which closes the form. The second pass accepts
        // it and walks through the form's checks in order: a five-digit mobile like "98111" gets
        // the 10-digit error, a valid number without the ticked terms gets the terms toast, and
        // only then does the profile save.
        MarketPlaceCompanyProfileActivity form = seller("6208", "Dinesh Patel", "Create Profile", MarketPlaceCompanyProfileActivity.class);
        AlertDialog disclaimer = (AlertDialog) dialog();
        assertEquals("The trade centre only connects members. The community is not a party to any sale and does not vouch for goods, services or prices.",
                ((TextView) disclaimer.findViewById(android.R.id.message)).getText().toString());
        click(disclaimer.getButton(Dialog.BUTTON_NEGATIVE));
        assertTrue(form.isFinishing());

        form = seller("6208", "Dinesh Patel", "Create Profile", MarketPlaceCompanyProfileActivity.class);
        acceptDisclaimer();
        ((EditText) form.findViewById(R.id.et_CmpName)).setText("Patel Electricals");
        ((EditText) form.findViewById(R.id.et_employerName)).setText("Dinesh Patel");
        ((EditText) form.findViewById(R.id.et_Address)).setText("4 Market Yard, Anand");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("98111");
        click(form.findViewById(R.id.btnNext));
        assertEquals("Please enter 10 digit number ", ((EditText) form.findViewById(R.id.et_mobile)).getError().toString());
        ((EditText) form.findViewById(R.id.et_mobile)).setText("9811122233");
        click(form.findViewById(R.id.btnNext));
        assertEquals("Please agree terms & conditions", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.cbTerms));
        click(form.findViewById(R.id.btnNext));
        assertEquals("Success!!", text(dialog(), R.id.tvTitle));
        assertEquals("Your profile has been created", text(dialog(), R.id.tvDescription));
        click(dialog().findViewById(R.id.btnOK));
        assertTrue(form.isFinishing());

        // The same "Create Profile" row now opens the profile view instead of the form, because
        // the profile exists.
        MarketPlaceProfileViewActivity profile = seller("6208", "Dinesh Patel", "Create Profile", MarketPlaceProfileViewActivity.class);
        assertEquals("Patel Electricals", BuyerJobsTest.text(profile, R.id.tvCmpName));
        assertEquals("9811122233", BuyerJobsTest.text(profile, R.id.tvMobile));
    }

    @Test
    public void sellerUpdatesHisProfileWhichBuyersSee() {
        // For member 2345 a profile already exists, so the row opens the view page and the edit
        // icon leads to a prefilled form.
        MarketPlaceProfileViewActivity profile = seller("2345", "Jayesh Mehta", "Create Profile", MarketPlaceProfileViewActivity.class);
        assertEquals("Seller Profile", BuyerJobsTest.text(profile, R.id.tvPage));
        assertEquals("Mehta Traders", BuyerJobsTest.text(profile, R.id.tvCmpName));
        click(profile.findViewById(R.id.ivEditProfile));
        MarketPlaceCompanyProfileActivity form = follow(profile, MarketPlaceCompanyProfileActivity.class);
        settle();
        assertEquals("Mehta Traders", ((EditText) form.findViewById(R.id.et_CmpName)).getText().toString());
        // Terms are only asked for on creation; an update hides the checkbox, so Next saves
        // straight away.
        assertFalse(form.findViewById(R.id.cbTerms).isShown());
        ((EditText) form.findViewById(R.id.et_Address)).setText("14 Station Road, Vadodara");
        click(form.findViewById(R.id.btnNext));
        assertEquals("Your profile has been updated", text(dialog(), R.id.tvDescription));

        // The same test then switches to a buyer and reaches the seller through an ad's
        // seller-profile link. The buyer may be asked for the disclaimer, and must see the new
        // address but no edit icon.
        signIn("1234", "Ramesh Shah");
        MarketPlaceListingActivity ads = BuyerJobsTest.category("Food Products(2)");
        click(row(ads.findViewById(R.id.rvMarketPlace), ": Mango Pickle").findViewById(R.id.tvSellerProfile));
        MarketPlaceProfileViewActivity seen = follow(ads, MarketPlaceProfileViewActivity.class);
        settle();
        acceptDisclaimer();
        assertEquals("Mehta Traders", BuyerJobsTest.text(seen, R.id.tvCmpName));
        assertEquals("14 Station Road, Vadodara", BuyerJobsTest.text(seen, R.id.tvAddress));
        assertFalse(seen.findViewById(R.id.ivEditProfile).isShown());
    }

    @Test
    public void sellerListsHisProductsAndDeletesOne() {
        MarketPlaceMyPostActivity mine = seller("2345", "Jayesh Mehta", "My Products", MarketPlaceMyPostActivity.class);
        assertEquals("My Products", BuyerJobsTest.text(mine, R.id.tvPage));
        RecyclerView list = mine.findViewById(R.id.rvMarketPlace);
        assertTrue(row(list, ": Cotton Kurta").findViewById(R.id.ivEditProfile).isShown());
        // Deleting asks for confirmation first. Only "yes" removes the row, and the other products
        // stay listed.
        click(row(list, ": Tailoring").findViewById(R.id.ivDeleteProfile));
        assertEquals("Do you want to delete this post?", text(dialog(), R.id.tv_Description));
        click(dialog().findViewById(R.id.btn_yes));
        assertEquals("Ad deleted successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(list).contains(": Tailoring"));
        assertTrue(texts(list).contains(": Cotton Kurta"));
    }

    @Test
    public void sellerPostsAnAdWithAlbumImagesAPhotoAVideoAndAFile() throws Exception {
        // Setting up the provider under the "media" authority makes the gallery, the file picker
        // and the camera's output URI resolve to its rows.
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "front.png", "image/png", PNG);
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "back.png", "image/png", PNG);
        Uri manual = media.add(MediaStore.Files.getContentUri("external"), "manual.pdf", "application/pdf", "%PDF-1.4 manual".getBytes());
        // The video comes through a picker that gives only its name and size, no path.
        byte[] demo = new byte[200_000];
        // A fixed seed gives the same 200,000 bytes on every run, and the download at the end must
        // return exactly these bytes.
        new Random(7).nextBytes(demo);
        File demoFile = File.createTempFile("demo", ".mp4");
        Files.write(demoFile.toPath(), demo);
        Uri clip = PickedFile.of(demoFile, "demo.mp4", "video/mp4");
        // nanoTime makes the ad name differ between runs, so the search for it finds this run's ad
        // and not an earlier one.
        String name = "Table Fan " + System.nanoTime();

        MarketPlaceMyPostActivity mine = seller("2345", "Jayesh Mehta", "My Products", MarketPlaceMyPostActivity.class);
        // Storage permissions are granted before the form opens, so its permission checks pass
        // without a prompt.
        shadowOf(mine.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(mine.findViewById(R.id.btnAddNewProduct));
        MarketPlaceAddItemActivity form = follow(mine, MarketPlaceAddItemActivity.class);
        settle();
        ((EditText) form.findViewById(R.id.etItemName)).setText(name);
        ((EditText) form.findViewById(R.id.etItemDesc)).setText("Three speeds, quiet motor");
        ((EditText) form.findViewById(R.id.etKeywords)).setText("fan, summer");
        ((EditText) form.findViewById(R.id.etItemPrice)).setText("1500");
        click(form.findViewById(R.id.etCategory));
        AlertDialog categories = (AlertDialog) dialog();
        // The category list is tapped at position 2, which the form shows as "Electronics".
        categories.getListView().performItemClick(null, 2, 2);
        settle();
        assertEquals("Electronics", ((EditText) form.findViewById(R.id.etCategory)).getText().toString());

        // Two images from the album.
        click(form.findViewById(R.id.btnSelctImage));
        click(dialog().findViewById(R.id.btnGallery));
        // The album request is peeked, not taken, so it stays available when the album screen is
        // followed. It is also kept so the album's result can be routed back under the same
        // request.
        Intent albumRequest = shadowOf(form).peekNextStartedActivityForResult().intent;
        AlbumSelectActivity album = follow(form, AlbumSelectActivity.class);
        settle();
        GridView grid = album.findViewById(R.id.gridView);
        // The album lists the two images added above, so its first two cells are those images.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        click(album.findViewById(R.id.btnDone));
        // The album's own result code and intent go back to the form, just as the platform would
        // return them after the album finished.
        shadowOf(form).receiveResult(albumRequest, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        settle();
        takePhoto(form);
        // The two album images plus the camera photo make 3 entries in the image list.
        assertEquals(3, ((RecyclerView) form.findViewById(R.id.rvImage)).getAdapter().getItemCount());
        // A short video, and a named file.
        click(form.findViewById(R.id.btnSelectVideo));
        // Taking the next started activity consumes the video picker's request. The reply carries
        // only the picked file's URI.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(clip));
        settle();
        ((EditText) form.findViewById(R.id.et_product_file_name)).setText("User manual");
        click(form.findViewById(R.id.btn_select_product_file));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(manual));
        settle();
        // The file row shows the name typed by the seller, not the document's display name
        // "manual.pdf".
        assertTrue(texts(form.findViewById(R.id.recyclerView_file)).contains("User manual"));

        click(form.findViewById(R.id.btnSubmit));
        assertEquals("Success!!", text(dialog(), R.id.tvTitle));
        assertEquals(" Your ad has been posted", text(dialog(), R.id.tvDescription));

        // The buyers see it, with its pictures, its video and its file.
        MarketPlaceItemDetailsActivity details = BuyerJobsTest.found(name);
        assertEquals("1500", BuyerJobsTest.text(details, R.id.tvPrice));
        assertEquals(Arrays.asList("User manual"), texts(details.findViewById(R.id.recyclerView_file)));
        ViewPager pager = details.findViewById(R.id.viewPager);
        // The buyer's pager holds the three images and the video as a fourth page, so index 3 is
        // the video.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        settle();
        click(BuyerJobsTest.page(pager));
        ZoomImageActivity zoom = follow(details, ZoomImageActivity.class);
        click(BuyerJobsTest.page((ViewPager) zoom.findViewById(R.id.viewPager)));
        Intent video = shadowOf(zoom).getNextStartedActivity();
        assertEquals("video/*", video.getType());
        assertTrue(video.getDataString().endsWith(".mp4"));
        assertArrayEquals(demo, download(video.getDataString()));
    }

    @Test
    public void adFormRefusesMissingFieldsAndABigVideoAndDropsADeletedVideo() throws Exception {
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // 26 MiB is 27,262,976 bytes, over the 25 MB limit, so picking this video gives the size
        // toast and is not kept.
        Uri big = media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "long.mp4", "video/mp4", new byte[26 * 1024 * 1024]);
        Uri clip = media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "demo.mp4", "video/mp4", new byte[1000]);
        String name = "Desk Lamp " + System.nanoTime();
        MarketPlaceMyPostActivity mine = seller("2345", "Jayesh Mehta", "My Products", MarketPlaceMyPostActivity.class);
        click(mine.findViewById(R.id.btnAddNewProduct));
        MarketPlaceAddItemActivity form = follow(mine, MarketPlaceAddItemActivity.class);
        settle();
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("Please Enter Item Name", ((EditText) form.findViewById(R.id.etItemName)).getError().toString());
        ((EditText) form.findViewById(R.id.etItemName)).setText(name);
        ((EditText) form.findViewById(R.id.etItemDesc)).setText("LED lamp");
        ((EditText) form.findViewById(R.id.etKeywords)).setText("lamp");
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("Please Select Category", ((EditText) form.findViewById(R.id.etCategory)).getError().toString());
        click(form.findViewById(R.id.etCategory));
        ((AlertDialog) dialog()).getListView().performItemClick(null, 2, 2);
        settle();
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());

        takePhoto(form);
        click(form.findViewById(R.id.btnSelectVideo));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(big));
        assertEquals("Please select file less than 25mb", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.btnSelectVideo));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(clip));
        // The accepted 1000-byte clip is removed again before submitting. The posted ad therefore
        // has only the camera photo, and the buyer's pager shows a single page.
        click(form.findViewById(R.id.ivDeleteVideo));
        click(form.findViewById(R.id.btnSubmit));
        assertEquals("Success!!", text(dialog(), R.id.tvTitle));

        ViewPager pager = BuyerJobsTest.found(name).findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void sellerEditsAnAdAndRemovesAnImageAndItsFile() throws Exception {
        // The provider is registered with no rows, so media URIs used by the form and the camera
        // step still resolve.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        MarketPlaceMyPostActivity mine = seller("2345", "Jayesh Mehta", "My Products", MarketPlaceMyPostActivity.class);
        RecyclerView list = mine.findViewById(R.id.rvMarketPlace);
        click(row(list, ": Cotton Kurta").findViewById(R.id.ivEditProfile));
        MarketPlaceAddItemActivity form = follow(mine, MarketPlaceAddItemActivity.class);
        settle();
        // The edit icon reopens the add form in update mode, with the ad's category already filled
        // in.
        assertEquals("Update Product", BuyerJobsTest.text(form, R.id.tvPage));
        assertEquals("Clothing", ((EditText) form.findViewById(R.id.etCategory)).getText().toString());
        takePhoto(form);
        RecyclerView images = form.findViewById(R.id.rvImage);
        // After one photo is added, removing the image at position 1 leaves 2. The buyer's pager
        // later shows the same 2.
        click(images.getChildAt(1).findViewById(R.id.image_delete));
        assertEquals(2, images.getAdapter().getItemCount());
        // Removing a file asks for confirmation, and only the dialog's delete button drops it.
        click(row(form.findViewById(R.id.recyclerView_file), "Size chart").findViewById(R.id.image_cancel));
        click(dialog().findViewById(R.id.btn_delete));
        ((EditText) form.findViewById(R.id.etItemPrice)).setText("850");
        click(form.findViewById(R.id.btnSubmit));
        assertEquals(" Your ad has been updated", text(dialog(), R.id.tvDescription));
        click(dialog().findViewById(R.id.btnOK));
        assertTrue(form.isFinishing());

        // An ad without files shows none of the last one's.
        click(row(list, ": Lime Pickle").findViewById(R.id.ivEditProfile));
        MarketPlaceAddItemActivity other = follow(mine, MarketPlaceAddItemActivity.class);
        settle();
        assertEquals(0, ((RecyclerView) other.findViewById(R.id.recyclerView_file)).getChildCount());

        MarketPlaceItemDetailsActivity details = BuyerJobsTest.found("Cotton Kurta");
        assertEquals("850", BuyerJobsTest.text(details, R.id.tvPrice));
        assertEquals(2, ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter().getCount());
        // With its only file removed, the ad's details hide the files card.
        assertFalse(details.findViewById(R.id.cvProductFiles).isShown());
    }

    /** A photo from the camera, which writes it where the app asked. */
    static void takePhoto(MarketPlaceAddItemActivity form) throws Exception {
        click(form.findViewById(R.id.btnSelctImage));
        click(dialog().findViewById(R.id.btnCamera));
        // The camera request names, in EXTRA_OUTPUT, the URI the app expects the photo at. Writing
        // there through the content resolver does what a camera app would do.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        try (OutputStream out = form.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(PNG);
        }
        // The result carries no data because the photo already sits at the requested output URI.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
    }

    /**
     * PNG bytes used for every image file and camera photo in these tests.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /**
     * dialog() returns null when nothing is showing, so a missing dialog fails here with a null
     * pointer instead of returning a text.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
