/*
 * Shows the April holidays page: it inflates the layout and wires six day labels to a detail
 * dialog, a button that saves a wallpaper image to disk, and a notes box backed by the app
 * database. Each day listener writes titulo, detalle and urlImage into fields and then calls
 * Details, which reads those same fields to fill a dialog with no title bar, so the fields must be
 * set before the call. The page's note is loaded once when the view is created and is stored again
 * on each tap of save. onResume sets the activity title from two string resources.
 */
package com.ralteza.indonesiacalendar.festivos;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.artjimlop.altex.AltexImageDownloader;
import com.ralteza.indonesiacalendar.MyDatabaseHelper;
import com.ralteza.indonesiacalendar.R;
import com.squareup.picasso.Picasso;

public class FestivosAbril extends Fragment {
    private TextView title;
    private TextView description;
    private ImageView imageView;
    private String urlImage;
    private String titulo;
    private String detalle;
    private TextView contenido;
    private TextView fecha;
    /**
     * Static, so it holds the view from the latest onCreateView of any FestivosAbril instance; it
     * is reassigned each time the layout is inflated.
     */
    public static View view;
    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView festivo4;
    private TextView festivo5;
    private TextView festivo6;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would attach it twice.
        view = inflater.inflate(R.layout.festivos_04_abril, container, false);

        // Resolved once here and marked final so the download listener can capture it.
        final String urlWallpaper =  getString(R.string.mes19);
        // The six labels map to the layout ids Dia15 to Dia19 and Dia22, and each gets its own
        // listener below with fixed text and a different image.
        festivo1 = view.findViewById(R.id.Dia15);
        festivo2 = view.findViewById(R.id.Dia16);
        festivo3 = view.findViewById(R.id.Dia17);
        festivo4 = view.findViewById(R.id.Dia18);
        festivo5 = view.findViewById(R.id.Dia19);
        festivo6 = view.findViewById(R.id.Dia22);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // festivo1 and festivo2 set the same title and text and differ only in the image
                // they pass to Details.
                titulo = "Idul Fitri Joint Holiday";
                detalle = "The Idul Fitri Joint Holiday, spanning from the 8th to the 9th day, is a significant occasion in Indonesia marking the end of Ramadan, the Islamic holy month of fasting. This period is characterized by nationwide celebrations, family reunions, and the practice of zakat (charitable giving). Muslims come together to break their fast, express forgiveness, and engage in acts of kindness. The Idul Fitri Joint Holiday creates an extended period for people to celebrate this joyous occasion and strengthen bonds with family and friends.";
                urlImage = "https://storage.googleapis.com/iamg_calendario_indonesia/35.jpg";
                // Details reads titulo, detalle and urlImage from the fields, so all three must be
                // assigned before this call; the last tapped day decides what the dialog shows.
                Details(v);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Idul Fitri Joint Holiday";
                detalle = "The Idul Fitri Joint Holiday, spanning from the 8th to the 9th day, is a significant occasion in Indonesia marking the end of Ramadan, the Islamic holy month of fasting. This period is characterized by nationwide celebrations, family reunions, and the practice of zakat (charitable giving). Muslims come together to break their fast, express forgiveness, and engage in acts of kindness. The Idul Fitri Joint Holiday creates an extended period for people to celebrate this joyous occasion and strengthen bonds with family and friends.";
                urlImage = "https://storage.googleapis.com/iamg_calendario_indonesia/36.jpg";
                Details(v);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Idul Fitri";
                detalle = "Idul Fitri, observed on the 10th day, is the culmination of Ramadan and is commonly known as Eid al-Fitr. It is a day of festive prayers, feasts, and the exchange of gifts. Indonesian Muslims wear new clothes, visit each other's homes, and share special meals. The celebration emphasizes gratitude, forgiveness, and communal harmony, fostering a sense of unity and compassion within the Muslim community.";
                urlImage = "https://storage.googleapis.com/iamg_calendario_indonesia/37.jpg";
                Details(v);
            }
        });

        festivo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Idul Fitri Holiday";
                detalle = "The Idul Fitri Holiday on the 11th day extends the celebration, allowing families to continue their festive activities, visits, and community engagements. It is a time for reflection on the spiritual journey of Ramadan and the renewal of personal and community relationships.";
                urlImage = "https://storage.googleapis.com/iamg_calendario_indonesia/38.jpg";
                Details(v);
            }
        });

        // festivo5 and festivo6 share the same detalle text, and only the title and image number
        // differ.
        festivo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Idul Fitri Joint Holiday";
                detalle = "The Idul Fitri Joint Holiday on the 12th and 15th days provides additional days for people to extend their celebrations, participate in social gatherings, and enjoy the festive atmosphere. This extended holiday period is marked by expressions of joy, generosity, and community spirit, reflecting the values of Ramadan and fostering a sense of togetherness among Indonesians.";
                urlImage = "https://storage.googleapis.com/iamg_calendario_indonesia/39.jpg";
                Details(v);
            }
        });

        festivo6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Idul Fitri Joint Holiday";
                detalle = "The Idul Fitri Joint Holiday on the 12th and 15th days provides additional days for people to extend their celebrations, participate in social gatherings, and enjoy the festive atmosphere. This extended holiday period is marked by expressions of joy, generosity, and community spirit, reflecting the values of Ramadan and fostering a sense of togetherness among Indonesians.";
                urlImage = "https://storage.googleapis.com/iamg_calendario_indonesia/40.jpg";
                Details(v);
            }
        });

        ImageButton descargar = view.findViewById(R.id.download19);
        descargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download runs only when both storage permissions are already granted; if
                // either one is missing, nothing is downloaded on this tap.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // Saves the month wallpaper under the folder name IMAGES; the toast follows
                    // the call directly and does not check the result.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Asks for both permissions with request code 1 instead of downloading, so the
                    // user has to tap again after granting them.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        final Button save = view.findViewById(R.id.save);
        final EditText Notes = view.findViewById(R.id.notas);
        // Notes are read and written under key 19. readData and addData must use the same key, or
        // a saved note will not load back on this page.
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        //Registros
        final Cursor cursor = myDB.readData(19);
        // An empty cursor means no note is saved for this page yet, and the EditText keeps what
        // the layout gives it.
        if (cursor.getCount() != 0) {
            // Only the first row is read, and column 1 holds the note text; no other column is
            // used here.
            cursor.moveToPosition(0);
            // The EDITABLE buffer type lets the user go on editing the loaded note.
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // Closed right after the single read; the save listener opens its own helper and never
        // uses this cursor.
        cursor.close();
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // The text is trimmed before saving, so a note of only spaces is stored as an
                // empty string.
                myDB.addData(19, Notes.getText().toString().trim());
            }
        });
        return view;
    }
    public void Details(View v) {
        // A new Dialog is built on each tap, and no reference is kept after it is shown.
        Dialog details = new Dialog(getContext());
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        details.requestWindowFeature(Window.FEATURE_NO_TITLE);
        details.setContentView(R.layout.descriptions);
        // These views are looked up in the dialog's own layout, not in the fragment view, and are
        // overwritten on each call.
        title = details.findViewById(R.id.text_title);
        description = details.findViewById(R.id.text_descripction);
        imageView = details.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads the image in the background and sets it when it is ready, so the dialog
        // can appear before the picture does.
        Picasso.get().load(urlImage).into(imageView);

        details.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a title of the form month, space, label in parentheses; for example, if the two
        // resources held "April" and "Holidays" the result would be "April (Holidays)".
        String mon = getString(R.string.mes_4) + " (" + getString(R.string.titulo_festivos) + ")";
        // Set in onResume so the title comes back each time this page returns to the front, not
        // only when it is first created.
        getActivity().setTitle(mon);
    }
}
