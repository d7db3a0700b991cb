/*
 * Shows the January holiday page as a fragment: onCreateView inflates the layout, makes the one
 * holiday day cell open a popup, wires a wallpaper download button, and loads and saves a
 * free-text note under the numeric key 16. A tap on the day cell first fills the shared string
 * fields titulo, detalle and urlImage and then calls Details, which reads them to build the
 * dialog, so those fields must be set before Details runs. onResume sets the host activity's title
 * each time the fragment comes to the front.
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
 * Created by the framework through the empty constructor below; all view setup happens in
 * onCreateView.
 */
public class FestivosEnero extends Fragment{

    // Declarations Global
    public static View view;
    private  TextView contenido, title, description, festivo1, festivo2, fecha;
    /**
     * Hold the title, text and image address of the holiday last tapped; Details reads them, so
     * each click handler writes all three before calling it.
     */
    private String detalle, titulo, urlImage;
    private ImageView imageView;

    public FestivosEnero() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself; the result is also kept in the static view field.
        view = inflater.inflate(R.layout.festivos_01_enero, container, false);
        // Link to Saved Wallpaper
        final String urlWallpaper = getString(R.string.mes16);

        // Dia8 is the only tappable holiday cell on this page; its handler sets the popup content.
        festivo1 = view.findViewById(R.id.Dia8);
        festivo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                titulo = "New Year's Day";
                detalle = "New Year's Day, celebrated on January 1st, is a globally recognized occasion in Indonesia, marking the beginning of the Gregorian calendar year. The day is observed with a sense of renewal and optimism, as people across the archipelago reflect on the past year and make resolutions for the one ahead. Festivities include social gatherings, family meals, and various cultural events. In major cities, vibrant fireworks displays light up the night sky, symbolizing hope and new beginnings. Many Indonesians engage in traditional practices and rituals to bring good fortune and prosperity in the coming year. New Year's Day is a time for joy, reflection, and the embrace of new opportunities, fostering a spirit of optimism and unity among the diverse communities of Indonesia.";
                urlImage = "https://images.example/6.jpg";
                // Called after the three assignments so the dialog sees the values just written.
                Details(view);

            }
        });

        // Download File From Url (Set Event OnClick)
        ImageButton botonimagen = view.findViewById(R.id.download16);
        // Downloads only when both storage permissions are already held; if either is missing it
        // asks for both with request code 1 and this tap downloads nothing, so a later tap after
        // granting runs the download branch.
        botonimagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verify Permission
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    // Download and Save File in IMAGES folder
                    AltexImageDownloader.writeToDisk(getContext() , urlWallpaper, "IMAGES");
                    // The confirmation toast follows the writeToDisk call on the same tap.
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
        Cursor cursor = new MyDatabaseHelper(getContext()).readData(16);
        // A count of zero means no note is stored for key 16 yet, so the EditText keeps its layout
        // text.
        if (cursor.getCount()!=0) {
            cursor.moveToPosition(0);
            // Column index 1 of the first row holds the note text; BufferType.EDITABLE keeps the
            // field editable.
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        // Closed right after the single read so the cursor is not held for the life of the view.
        cursor.close();

        // Button Save pressed
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves under the same key 16 used for loading; the text is trimmed, so "  hi  "
                // is stored as "hi". Changing one key without the other would load a different
                // note than the one saved.
                new MyDatabaseHelper(getContext()).addData(16, Notes.getText().toString().trim());
            }

        });



        // Return the fragment view/layout
        return view;
    }


    /**
     * Builds a new Dialog on every call from titulo, detalle and urlImage, so its content always
     * matches the last tap.
     */
    public void Details(View view){
        Dialog dialog = new Dialog(getContext());
        // Must run before setContentView, because Android rejects window feature requests once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        // Establece el texto y la imagen en los elementos de la vista
        title.setText(titulo);
        description.setText(detalle);
        // Picasso fetches urlImage in the background and fills imageView when it arrives; the
        // dialog is shown without waiting.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();

    }

    @Override
    public void onResume() {
        // Builds a header of the form "month (label)" from two string resources, for example "Jan"
        // and "Holidays" give "Jan (Holidays)"; it runs on every resume so returning to this page
        // restores its title.
        super.onResume();
        // Cambiamos el Titulo de la Actividad cuando cargue el fragmento
        String month = getString(R.string.mes_1);
        String title = getString(R.string.titulo_festivos);
        String Header = month + " (" + title + ")";
        getActivity().setTitle(Header);
    }
}
