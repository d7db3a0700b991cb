/*
 * Builds the December specials screen from the especiales_12_diciembre layout, where two day
 * labels open a details dialog, a button downloads a wallpaper and a text box keeps one saved
 * note. Each label's listener fills titulo, detalle and urlImage with fixed text and an image
 * address, then calls Details, which copies those fields into a newly built dialog and loads the
 * picture with Picasso. The download runs only when both storage permissions are granted and
 * otherwise requests them. The note is read under key 13 on view creation and written under the
 * same key on each save.
 */
package com.ralteza.indonesiacalendar.celebraciones;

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

public class EspecialesDiciembre extends Fragment {
    /**
     * Static, so every instance shares one reference; each onCreateView replaces it with the
     * newest inflated layout.
     */
    public static View view = null;

    //Variables del Fragment a mostrar
    private TextView title;
    private String titulo, detalle;
    private ImageView imageView;
    private TextView description;
    private String urlImage;
    private TextView contenido;
    private TextView fecha;
    private TextView festivo1;
    private TextView festivo2;

    public EspecialesDiciembre() {
        //Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate first, since the label, button and text-box lookups below all search this
        // layout.
        view = inflater.inflate(R.layout.especiales_12_diciembre, container, false);

        //FESTIVOS
        final String urlWallpaper = getString(R.string.mes13);
        // Both labels must exist in this layout, or setOnClickListener below throws a
        // NullPointerException.
        festivo1 = view.findViewById(R.id.Dia30);
        festivo2 = view.findViewById(R.id.Dia37);

        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three fields are set before Details because Details reads them instead of
                // taking arguments; the tapped label itself is passed along as the view.
                titulo = "Christmas Eve";
                detalle = "Christmas Eve, observed on December 24th, is a significant occasion in Indonesia as Christians gather for festive celebrations, prayers, and midnight Mass to commemorate the birth of Jesus Christ. The night is filled with joyous gatherings, choir performances, and the beautifully decorated churches create a warm and festive atmosphere across the country. Families exchange gifts, share special meals, and attend church services to mark the anticipation of Christmas.";
                urlImage = "https://calendar-images.example/29.jpg";
                Details(view);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Overwrites the same fields the first label uses, so the dialog always reflects
                // whichever label was tapped last.
                titulo = "New Year's Eve";
                detalle = "New Year's Eve on December 31st is a widely celebrated occasion in Indonesia, marked by festive events, parties, and fireworks. As the clock strikes midnight, people come together to bid farewell to the old year and welcome the new one. Cities across the archipelago light up with colorful displays, and countdown events attract revelers. Many Indonesians engage in various customs and traditions to usher in the New Year with positivity and hope for the future, making it a night of joyous celebration and anticipation.";
                urlImage = "https://calendar-images.example/30.jpg";
                Details(view);
            }
        });

        ImageButton descargar = view.findViewById(R.id.download1);
        descargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage permissions are checked together. If either is denied, both are
                // requested with code 1 and this tap downloads nothing, so the user must tap again
                // after granting.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(getActivity(), permissions, 1);
                }
            }
        });

        final Button save = view.findViewById(R.id.save);
        final EditText Notes = view.findViewById(R.id.notas);

        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        // Slot 13 must match the one passed to addData below, or saved notes never load back.
        Cursor cursor = myDB.readData(13);
        // An empty cursor leaves the box blank; otherwise column 1 of the first row is shown and
        // any later rows are ignored.
        if (cursor.getCount() != 0) {
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        cursor.close();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Surrounding whitespace is dropped, so a blank box still reaches addData as an
                // empty string.
                String note = Notes.getText().toString().trim();
                myDB.addData(13, note);
            }
        });
        return view;
    }

    //Metodo para mostrar los detalles
    public void Details(View view) {
        // Every call builds a fresh dialog, and the title, description and imageView fields end up
        // pointing at the most recent dialog's views.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso fetches in the background, so the dialog can appear before its picture does.
        Picasso.get().load(urlImage).into(imageView);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the activity title to "X (Y)" from the two string resources, once each time the
        // fragment resumes.
        String mes = getString(R.string.mes_12) + " (" + getString(R.string.titulo_especiales) + ")";
        getActivity().setTitle(mes);
    }
}
