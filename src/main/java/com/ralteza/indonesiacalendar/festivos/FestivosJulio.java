/*
 * Shows the July holiday page as a fragment: one holiday cell opens a popup, a button downloads
 * the month's wallpaper, and a note is kept under key 22. The cell's handler writes the shared
 * fields titulo, detalle and urlImage and then calls Details, which builds a dialog from them, so
 * assignment has to come first. The note is loaded once in onCreateView and written on save with
 * the same key, and onResume sets the activity title every time the fragment returns to the front.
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

/**
 * Created by the framework through the empty constructor; all setup is in onCreateView.
 */
public class FestivosJulio extends Fragment{

    // Declarations Global
    public static View view;
    private  TextView contenido, title, description, festivo1, festivo2, fecha;
    /**
     * Carry the tapped holiday's title, text and image address from the click handler into
     * Details.
     */
    private String detalle, titulo, urlImage;
    private ImageView imageView;

    public FestivosJulio() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false since the fragment manager adds the returned view; it
        // is also stored in the static field.
        view = inflater.inflate(R.layout.festivos_07_julio, container, false);
        // Link to Saved Wallpaper
        final String urlWallpaper = getString(R.string.mes22);

        // Dia14 is the one holiday cell on this page that opens a popup.
        festivo1 = view.findViewById(R.id.Dia14);
        festivo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                titulo = "Muharram / Islamic New Year";
                detalle = "Muharram, observed as the Islamic New Year, holds great significance in Indonesia and the Muslim world. It marks the beginning of the Hijri calendar, commemorating the migration of Prophet Muhammad from Mecca to Medina in 622 CE. While not a public holiday in Indonesia, Muharram is a month of reflection, fasting, and increased religious devotion for many Muslims. Special prayers and gatherings are held, and it serves as a time for self-examination, repentance, and setting intentions for the upcoming year. The Islamic New Year holds cultural and spiritual importance, reinforcing the principles of Islam and fostering a sense of unity and shared values within the Muslim community in Indonesia.";
                urlImage = "https://images.example/14.jpg";
                // Must come after the three assignments because Details takes its content from
                // those fields.
                Details(view);

            }
        });

        // Download File From Url (Set Event OnClick)
        ImageButton botonimagen = view.findViewById(R.id.download22);
        // Downloads only if both storage permissions are granted; otherwise it asks for both with
        // request code 1 and this tap downloads nothing, so another tap is needed after the grant.
        botonimagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verify Permission
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    // Download and Save File in IMAGES folder
                    AltexImageDownloader.writeToDisk(getContext() , urlWallpaper, "IMAGES");
                    // Displayed right after the writeToDisk call on the same tap.
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Permission not granted, request permission
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }

            }
        });


        // Declaration DataBase
        final Button mSaveButton = view.findViewById(R.id.save);
        final EditText Notes = view.findViewById(R.id.notas);

        // Reload Notes from data Base
        Cursor cursor = new MyDatabaseHelper(getContext()).readData(22);
        // Zero rows means no note yet for key 22, so the EditText keeps its layout text.
        if (cursor.getCount()!=0) {
            cursor.moveToPosition(0);
            // The note text is column index 1 of the first row; EDITABLE keeps the field editable.
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // Closed straight after the single read.
        cursor.close();

        // Button Save pressed
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the trimmed text under key 22, the same key loaded above; "  trip "
                // becomes "trip". Keep both keys equal or the note will not reload.
                new MyDatabaseHelper(getContext()).addData(22, Notes.getText().toString().trim());
            }

        });



        // Return the fragment view/layout
        return view;
    }


    /**
     * Builds a new Dialog on every call from titulo, detalle and urlImage, so it reflects the last
     * tap.
     */
    public void Details(View view){
        Dialog dialog = new Dialog(getContext());
        // Must precede setContentView, since Android rejects window feature requests once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        // Establece el texto y la imagen en los elementos de la vista
        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads urlImage asynchronously into imageView, so the dialog can show before the
        // image arrives.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();

    }

    @Override
    public void onResume() {
        // Header is "month (label)" from mes_7 and titulo_festivos, e.g. "Jul" and "Holidays" give
        // "Jul (Holidays)"; rerun on each resume so this page's title comes back.
        super.onResume();
        // Cambiamos el Titulo de la Actividad cuando cargue el fragmento
        String month = getString(R.string.mes_7);
        String title = getString(R.string.titulo_festivos);
        String Header = month + " (" + title + ")";
        getActivity().setTitle(Header);
    }
}
