/*
 * Shows the August holidays page: a single day label opens a detail dialog, a button saves the
 * month wallpaper to disk, and a notes box is loaded from and saved to the app database under key
 * 23. The day listener fills titulo, detalle and urlImage and then calls Details, which reads
 * those fields to build the dialog, so the order of those steps matters. onResume puts the month
 * name and holidays label into the activity title.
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

public class FestivosAgosto extends Fragment {
    private TextView title;
    private TextView description;
    private ImageView imageView;
    private String urlImage;
    private String titulo;
    private String detalle;
    private TextView contenido;
    private TextView fecha;
    /**
     * Static, so it is shared by all instances and reassigned on every onCreateView.
     */
    public static View view;
    private TextView festivo1;
    private TextView festivo2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.festivos_08_agosto, container, false);

        final String urlWallpaper =  getString(R.string.mes23);
        // Only one label, Dia20, is wired on this page.
        festivo1 = view.findViewById(R.id.Dia20);
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titulo = "Indonesian Independence Day";
                detalle = "Indonesian Independence Day, celebrated on August 17th, is a momentous occasion that commemorates the proclamation of independence from Dutch colonial rule in 1945. This national holiday is marked by patriotic fervor, cultural events, and various ceremonies across the archipelago. The main highlight of the day is the raising of the national flag, Merah Putih, and the singing of the national anthem, \"Indonesia Raya.\" Communities participate in traditional games, sports competitions, and parades showcasing the diverse cultural heritage of the nation. It is a time for Indonesians to reflect on their history, honor the struggles of their ancestors, and celebrate the unity and diversity that defines the country. The spirit of independence is palpable as people come together to express their national pride and reaffirm their commitment to the principles of Pancasila, the state ideology.";
                urlImage = "https://storage.googleapis.com/iamg_calendario_indonesia/1.jpg";
                // Details relies on the three fields set just above; calling it first would show
                // empty or stale text.
                Details(v);
            }
        });

        ImageButton descargar = view.findViewById(R.id.download23);
        descargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both read and write storage permissions must be granted before the wallpaper is
                // written.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // The toast is shown right after writeToDisk with no check of the result.
                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");
                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 asks for both permissions at once; this tap does not
                    // download, so the user must tap again once they are granted.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        final Button save = view.findViewById(R.id.save);
        final EditText Notes = view.findViewById(R.id.notas);
        // readData and addData must share key 23, or a saved note will not load back here.
        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
        //Registros
        final Cursor cursor = myDB.readData(23);
        // With no saved row the EditText keeps the layout's own content.
        if (cursor.getCount() != 0) {
            cursor.moveToPosition(0);
            // Takes column 1 of the first row as the note text.
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        cursor.close();
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Stores the trimmed text under the same key that readData uses above.
                myDB.addData(23, Notes.getText().toString().trim());
            }
        });
        return view;
    }
    public void Details(View v) {
        Dialog details = new Dialog(getContext());
        // This request has to come before setContentView, which fixes the window features.
        details.requestWindowFeature(Window.FEATURE_NO_TITLE);
        details.setContentView(R.layout.descriptions);
        title = details.findViewById(R.id.text_title);
        description = details.findViewById(R.id.text_descripction);
        imageView = details.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        // Picasso fills imageView asynchronously, so the dialog may show before the image has
        // loaded.
        Picasso.get().load(urlImage).into(imageView);

        details.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title form is month name followed by the holidays label in parentheses, rebuilt each
        // time the page resumes.
        String mon = getString(R.string.mes_8) + " (" + getString(R.string.titulo_festivos) + ")";
        getActivity().setTitle(mon);
    }
}
