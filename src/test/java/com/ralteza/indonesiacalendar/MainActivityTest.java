/*
 * Drives MainActivity under Robolectric: each test builds the activity, moves the pager with show,
 * and works on the view of whichever page is resumed. A local HttpServer is started before each
 * test. It records every request path in served and answers with body. Requests are steered to it
 * either by an https stream handler (wallpaper download) or by an OkHttp interceptor inside the
 * Picasso singleton (dialog pictures).
 */
package com.ralteza.indonesiacalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Indices into MainActivity.PAGES: 2 is FestivosFebrero, 8 FestivosAgosto, 12 EspecialesEnero
     * and 15 EspecialesDiciembre.
     */
    private static final int FEBRERO = 2, AGOSTO = 8, ESPECIALES_ENERO = 12, ESPECIALES_DICIEMBRE = 15;

    /** Every https URL that the app opens is served by this test's own server. */
    private static int port;

    private HttpServer server;
    /**
     * Copy-on-write because the server's handler thread adds paths while the test thread reads
     * them.
     */
    private final List<String> served = new CopyOnWriteArrayList<>();
    /**
     * Read by the handler at each request, so a test must set it before anything is fetched.
     */
    private byte[] body;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 takes its default, so tests never
        // clash over a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            served.add(exchange.getRequestURI().getPath());
            // Every path gets status 200 with a content length equal to body, whatever was asked
            // for.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Read only after start, because the bound port is not known before binding.
        port = server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A zero delay closes at once, and the next test gets a new server and port.
        server.stop(0);
    }

    @Test
    public void everyPageSetsItsTitleWhenItComesIntoView() {
        // setup runs create, start and resume, so page 0 is already current and has set the title.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("December 2023 (Holidays)", activity.getTitle().toString());

        // One title per PAGES entry, in the same order.
        String[] expected = {"December 2023 (Holidays)", "January 2024 (Holidays)",
                "February 2024 (Holidays)", "March 2024 (Holidays)", "April 2024 (Holidays)",
                "May 2024 (Holidays)", "June 2024 (Holidays)", "July 2024 (Holidays)",
                "August 2024 (Holidays)", "December 2024 (Holidays)", "January 2025 (Holidays)",
                "December 2023 (Holidays)", "January 2024 (Special days)",
                "April 2024 (Special days)", "August 2024 (Special days)",
                "December 2024 (Special days)"};
        String[] titles = new String[expected.length];
        for (int i = 0; i < expected.length; i++) {
            show(activity, i);
            titles[i] = activity.getTitle().toString();
        }
        assertArrayEquals(expected, titles);

        // With page 15 current, page 0 lies outside the pager's window and has been dropped, so
        // this checks that a rebuilt page sets the title again.
        show(activity, 0);
        assertEquals("December 2023 (Holidays)", activity.getTitle().toString());
    }

    @Test
    public void noteIsKeptOnItsOwnPageAfterRestart() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        saveNote(show(first.get(), FEBRERO), "Buy flowers");
        saveNote(show(first.get(), ESPECIALES_ENERO), "Call home");
        // Destroying the activity without a saved-state bundle means the next instance can only
        // get the notes from the database.
        first.pause().stop().destroy();

        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Buy flowers", note(show(second.get(), FEBRERO)));
        assertEquals("Call home", note(show(second.get(), ESPECIALES_ENERO)));
        // A page with no saved note shows empty text.
        assertEquals("", note(show(second.get(), AGOSTO)));

        // A note of only spaces must come back empty on the next start, while the other page's
        // note stays as it was.
        saveNote(show(second.get(), FEBRERO), "   ");
        second.pause().stop().destroy();
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("", note(show(third, FEBRERO)));
        assertEquals("Call home", note(show(third, ESPECIALES_ENERO)));
    }

    @Test
    public void downloadAsksForPermissionsThenSavesTheWallpaper() throws Exception {
        routeHttpsToServer();
        body = "wallpaper bytes".getBytes();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = show(activity, AGOSTO);
        File saved = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "IMAGES/23.jpg");

        page.findViewById(R.id.download23).performClick();
        // The first click, without grants, asks for both storage permissions under request code 1.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Gives a download thread, had one started, time to reach the server, so the empty checks
        // below mean something.
        Thread.sleep(200);
        assertTrue(served.isEmpty());
        assertFalse(saved.exists());

        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.download23).performClick();
        assertEquals("Wallpaper downloaded", ShadowToast.getTextOfLatestToast());
        // writeToDisk copies on its own thread, so poll up to 100 times 50 ms until the file
        // exists at its full length.
        for (int i = 0; i < 100 && !(saved.exists() && saved.length() == body.length); i++) {
            Thread.sleep(50);
        }
        // The https URL's path reached the local server unchanged.
        assertEquals("/wallpapers/23.jpg", served.get(0));
        assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void dayCellOpensItsHolidayWithItsPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4 by 4 PNG, so Picasso can decode it and set a drawable.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        body = png.toByteArray();
        // The provider registers the context that Picasso's singleton needs.
        Robolectric.setupContentProvider(PicassoProvider.class);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Each picture request keeps its path but is sent over plain http to the local server.
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        // Installed before the activity is built, so every page that loads pictures uses this
        // client.
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .downloader(new OkHttp3Downloader(client)).build());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        show(activity, FEBRERO).findViewById(R.id.Dia11).performClick();
        assertDialog("Ascension of the Prophet Muhammad", "The Ascension of the Prophet Muhammad", "/8.jpg");

        show(activity, ESPECIALES_DICIEMBRE).findViewById(R.id.Dia37).performClick();
        assertDialog("New Year's Eve", "New Year's Eve on December 31st", "/30.jpg");
    }

    private void assertDialog(String title, String textStart, String picture) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        String text = ((TextView) dialog.findViewById(R.id.text_descripction)).getText().toString();
        // The full text is the failure message, so a mismatch shows what the dialog said.
        assertTrue(text, text.startsWith(textStart));
        ImageView image = dialog.findViewById(R.id.image_card);
        // Picture loading finishes off the main thread, so wait in real time and also advance the
        // paused main looper, for at most 100 rounds.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            // Picasso's dispatcher hands finished images on after a short delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(image.getDrawable());
        // The most recent request must be this holiday's picture, e.g. /8.jpg for day cell 11 of
        // February.
        assertEquals(picture, served.get(served.size() - 1));
    }

    /** Brings page index into view, as a swipe would, and returns its view. */
    private static View show(MainActivity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(index, false);
        // Runs the queued main-looper work, so the pager's fragment transactions and lifecycle
        // moves finish before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Neighbouring pages are attached too, but only the current one is resumed, so both
            // class and state must match.
            if (fragment.getClass() == MainActivity.PAGES[index] && fragment.isResumed()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("page " + index + " is not in view");
    }

    private static void saveNote(View page, String text) {
        ((EditText) page.findViewById(R.id.notas)).setText(text);
        // Saving goes through the page's own button, just as a user's tap would.
        page.findViewById(R.id.save).performClick();
    }

    private static String note(View page) {
        return ((EditText) page.findViewById(R.id.notas)).getText().toString();
    }

    private static void routeHttpsToServer() {
        // The JVM accepts this factory only once, and only this test installs it. A null for other
        // protocols keeps their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Port is read at each connection, so the handler follows whichever server the
                // current test started.
                return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
            }
        });
    }
}
