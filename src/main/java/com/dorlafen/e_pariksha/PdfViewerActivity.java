/*
 * Downloads the PDF named by the "url" extra on a background thread and renders every page to a
 * Bitmap with PdfBox. Back on the UI thread, it adds one ImageView per page to the pages layout,
 * in page order. Any exception on the way, such as a malformed URL, an HTTP error or data that is
 * not a PDF, lands in the single catch. That catch shows the exception and finishes the activity.
 */
package com.dorlafen.e_pariksha;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Shows each page of the PDF at the "url" extra; one that can't be read is told and closed. */
public class PdfViewerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        final LinearLayout pages = findViewById(R.id.pages);
        final String url = getIntent().getStringExtra("url");

        // Fetching and rendering stay off the UI thread; the pages are added on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Must run before PDDocument.load; it is repeated on each onCreate.
                PDFBoxResourceLoader.init(getApplicationContext());
                // The stream and document are closed even when rendering fails. The bitmaps are
                // complete before the close, so they outlive the document.
                try (InputStream in = new URL(url).openStream(); PDDocument document = PDDocument.load(in)) {
                    PDFRenderer renderer = new PDFRenderer(document);
                    // Every page is rendered before any is shown, so the screen stays empty until
                    // the last page is done.
                    final List<Bitmap> bitmaps = new ArrayList<>();
                    for (int i = 0; i < document.getNumberOfPages(); i++) {
                        // renderImage renders at 72 DPI, so one pixel per PDF point: a 200 x 200
                        // point page gives a 200 x 200 bitmap.
                        bitmaps.add(renderer.renderImage(i));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (Bitmap bitmap : bitmaps) {
                                ImageView page = new ImageView(PdfViewerActivity.this);
                                // Keeps each page's aspect ratio when the view is sized to the
                                // layout.
                                page.setAdjustViewBounds(true);
                                page.setImageBitmap(bitmap);
                                pages.addView(page);
                            }
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // toString gives the exception class and message; for an HTTP 404,
                            // openStream's FileNotFoundException carries the URL.
                            Toast.makeText(PdfViewerActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                }
            }
        }).start();
    }
}
