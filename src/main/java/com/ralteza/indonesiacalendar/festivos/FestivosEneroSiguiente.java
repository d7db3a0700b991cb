/*
 * Shows the holiday page for the following January as a fragment, with the same flow as the other
 * month pages but its own layout, day cell, wallpaper resource and note key 28. Tapping the Dia10
 * cell stores a title, text and image address in the shared fields titulo, detalle and urlImage,
 * then Details builds a dialog from them, so the fields must be assigned first. The note is loaded
 * from and saved to the database under key 28, and onResume rewrites the activity title whenever
 * the fragment comes to the front.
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
 * Created by the framework through the empty constructor; setup is done in onCreateView.
 */
public class FestivosEneroSiguiente extends Fragment{

    // Declarations Global
    public static View view;
    private  TextView contenido, title, description, festivo1, festivo2, fecha;
    /**
     * Shared between the click handler and Details; they carry the last tapped holiday into the
     * dialog.
     */
    private String detalle, titulo, urlImage;
    private ImageView imageView;

    public FestivosEneroSiguiente() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false since the fragment manager attaches the returned view to
        // container; the view is also stored in the static field.
        view = inflater.inflate(R.layout.festivos_13_enero_sig, container, false);
        // Link to Saved Wallpaper
        final String urlWallpaper = getString(R.string.mes28);

        // Dia10 is the single holiday cell that opens a popup on this page.
        festivo1 = view.findViewById(R.id.Dia10);
        festivo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                titulo = "New Year's Day";
                detalle = "New Year's Day, celebrated on January 1st, is a globally recognized occasion in Indonesia, marking the beginning of the Gregorian calendar year. The day is observed with a sense of renewal and optimism, as people across the archipelago reflect on the past year and make resolutions for the one ahead. Festivities include social gatherings, family meals, and various cultural events. In major cities, vibrant fireworks displays light up the night sky, symbolizing hope and new beginnings. Many Indonesians engage in traditional practices and rituals to bring good fortune and prosperity in the coming year. New Year's Day is a time for joy, reflection, and the embrace of new opportunities, fostering a spirit of optimism and unity among the diverse communities of Indonesia.";
                urlImage = "https://images.example/7.jpg";
                // Runs after the three assignments; Details reads those fields rather than taking
                // arguments.
                Details(view);

            }
        });

        // Download File From Url (Set Event OnClick)
        ImageButton botonimagen = view.findViewById(R.id.download28);
        // Only downloads when both read and write storage permissions are granted; otherwise it
        // requests both with request code 1 and nothing is downloaded on this tap, so the user
        // taps again once they are granted.
        botonimagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verify Permission
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    // Download and Save File in IMAGES folder
                    AltexImageDownloader.writeToDisk(getContext() , urlWallpaper, "IMAGES");
                    // Shown right after writeToDisk is called on this tap.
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
        Cursor cursor = new MyDatabaseHelper(getContext()).readData(28);
        // A count of zero means no note exists for key 28, so the field is left as the layout
        // defines it.
        if (cursor.getCount()!=0) {
            cursor.moveToPosition(0);
            // Reads the note from column index 1 of the first row and keeps the EditText editable.
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // Closed immediately after the read, whether or not a row was found.
        cursor.close();

        // Button Save pressed
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the trimmed text under key 28, the same key read above; for example "
                // note " is stored as "note". Both keys must stay equal or the saved note will not
                // reload.
                new MyDatabaseHelper(getContext()).addData(28, Notes.getText().toString().trim());
            }

        });



        // Return the fragment view/layout
        return view;
    }


    /**
     * Creates a new Dialog each time, filled from titulo, detalle and urlImage as set by the last
     * tap.
     */
    public void Details(View view){
        Dialog dialog = new Dialog(getContext());
        // Has to come before setContentView, as Android refuses window feature requests after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        // Establece el texto y la imagen en los elementos de la vista
        title.setText(titulo);
        description.setText(detalle);
        // Picasso loads the image asynchronously into imageView, so the dialog may appear before
        // the picture.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();

    }

    @Override
    public void onResume() {
        // Title is "month (label)" from the mes_siguiente and titulo_festivos resources, e.g.
        // "Next Jan" and "Holidays" give "Next Jan (Holidays)"; set on each resume so the page's
        // title returns when it is shown again.
        super.onResume();
        // Cambiamos el Titulo de la Actividad cuando cargue el fragmento
        String month = getString(R.string.mes_siguiente);
        String title = getString(R.string.titulo_festivos);
        String Header = month + " (" + title + ")";
        getActivity().setTitle(Header);
    }
}
