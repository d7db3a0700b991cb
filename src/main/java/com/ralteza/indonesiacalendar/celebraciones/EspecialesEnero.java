/*
 * Builds the January specials screen from the especiales_01_enero layout, with one wallpaper
 * download button and one persisted note. The download writes the image at a resource-string
 * address to disk only when both storage permissions are granted, and otherwise requests them.
 * onCreateView fills the note box from key 2 and saves its trimmed text under key 2 on each tap of
 * save. Details builds a dialog from the titulo, detalle and urlImage fields, which a caller has
 * to set beforehand. onResume titles the activity with the month and specials strings.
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

public class EspecialesEnero extends Fragment {
    /**
     * Static, so a single reference is shared by all instances and overwritten by each
     * onCreateView.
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
    private TextView festivo3;
    private TextView festivo4;

    public EspecialesEnero() {
        //Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate first, because the download, save and note lookups below all read from this
        // layout.
        view = inflater.inflate(R.layout.especiales_01_enero, container, false);


        //ESPECIALES
        final String urlWallpaper = getString(R.string.mes2);
        ImageButton descargar = view.findViewById(R.id.download2);
        descargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download goes ahead only with both permissions granted; otherwise both are
                // requested with code 1 and the tap ends there, so the user has to tap again.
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
        // Slot 2 must match the one passed to addData below, or saved notes never load back.
        Cursor cursor = myDB.readData(2);
        // An empty cursor leaves the box blank. With several rows only the first is shown, taken
        // from column 1.
        if (cursor.getCount() != 0) {
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }
        cursor.close();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // Trimmed first, so a box holding only whitespace is passed to addData as an empty
                // string.
                String note = Notes.getText().toString().trim();
                myDB.addData(2, note);
            }
        });

        return view;
    }

    //Metodo para mostrar los detalles
    public void Details(View view) {
        // Builds a fresh dialog per call and rebinds title, description and imageView to its
        // views.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);
        Picasso.get().load(urlImage).into(imageView);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With strings X and Y the resulting title is "X (Y)".
        String mes = getString(R.string.mes_1) + " (" + getString(R.string.titulo_especiales) + ")";
        getActivity().setTitle(mes);
    }
}
