/*
 * Builds a two-page PDF in memory, serves it from a local HttpServer and opens PdfViewerActivity
 * on its URL. The test then idles the main looper until pages appear or the activity finishes. One
 * test checks the page count and pixels of the first page. The other asks for a path the server
 * does not serve and expects a toast and finish.
 */
package com.dorlafen.e_pariksha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

/**
 * NATIVE graphics mode makes Bitmap pixels real, so the colours checked after rendering are
 * actually drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfViewerActivityTest {
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Two 200 x 200 pages, a red square on the first from (50, 50) to (150, 150).
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        PDDocument document = new PDDocument();
        PDPage first = new PDPage(new PDRectangle(200, 200));
        document.addPage(first);
        document.addPage(new PDPage(new PDRectangle(200, 200)));
        PDPageContentStream content = new PDPageContentStream(document, first);
        // RGB (1, 0, 0) is pure red, which renders as Color.RED.
        content.setNonStrokingColor(1f, 0f, 0f);
        // PDF y runs upward, but the square spans 50 to 150 on both axes, so pixel (100, 100) lies
        // inside it either way and (20, 20) outside.
        content.addRect(50, 50, 100, 100);
        content.fill();
        content.close();
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        document.save(pdf);
        document.close();

        // Port 0 lets the system pick a free port; open reads it back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only paths under /set.pdf match this context; HttpServer answers any other path, such as
        // /missing.pdf, with 404.
        server.createContext("/set.pdf", exchange -> {
            exchange.sendResponseHeaders(200, pdf.size());
            exchange.getResponseBody().write(pdf.toByteArray());
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once.
        server.stop(0);
    }

    private PdfViewerActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class)
                .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + path);
        return Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
    }

    // Runs the UI thread until the activity has shown its pages or finished.
    private void waitFor(PdfViewerActivity activity, LinearLayout pages) throws InterruptedException {
        // At most 600 rounds of 50 ms, about 30 s. Each idle runs the runOnUiThread work the
        // activity has posted, which the paused looper would not run by itself.
        for (int i = 0; i < 600 && pages.getChildCount() == 0 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsEveryPage() throws Exception {
        PdfViewerActivity activity = open("/set.pdf");
        LinearLayout pages = activity.findViewById(R.id.pages);
        waitFor(activity, pages);

        assertEquals(2, pages.getChildCount());
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        // At one pixel per point, (100, 100) is the square's centre and (20, 20) is the blank
        // page, white.
        assertEquals(Color.RED, page.getPixel(100, 100));
        assertEquals(Color.WHITE, page.getPixel(20, 20));
    }

    @Test
    public void unreadableUrlIsToldAndClosed() throws Exception {
        PdfViewerActivity activity = open("/missing.pdf");
        waitFor(activity, activity.findViewById(R.id.pages));

        assertTrue(activity.isFinishing());
        // The 404 becomes a FileNotFoundException whose message is the URL, so the toast contains
        // the path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.pdf"));
    }
}
