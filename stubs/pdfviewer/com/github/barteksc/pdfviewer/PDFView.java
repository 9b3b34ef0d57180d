// Stand-in for the PDF viewer com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer), whose
// renderer (pdfium) is native code that the JVM host can't load.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Shows a document's pages as the plain text on them, read with iText, from the default page on, scrolled by a swipe. */
public class PDFView extends RelativeLayout {
    private final TextView pages;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setBackgroundColor(Color.WHITE);
        pages = new TextView(context);
        pages.setTextColor(Color.BLACK);
        pages.setPadding(24, 24, 24, 24);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(pages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromAsset(String name) {
        return new Configurator(() -> getContext().getAssets().open(name));
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(() -> stream);
    }

    public void recycle() {
        pages.setText("");
    }

    interface Source {
        InputStream open() throws IOException;
    }

    public class Configurator {
        private final Source source;
        private int defaultPage;

        Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * The flag is ignored here, whereas the library's Configurator turns swiping between pages
         * on or off with it.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public void load() {
            StringBuilder text = new StringBuilder();
            try (InputStream in = source.open()) {
                PdfReader reader = new PdfReader(in);
                // Pages before the zero-based default page are left out, since iText counts pages
                // from 1; the library loads every page and only opens at that one.
                for (int page = defaultPage + 1; page <= reader.getNumberOfPages(); page++) {
                    text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            pages.setText(text.toString().trim());
        }
    }
}
