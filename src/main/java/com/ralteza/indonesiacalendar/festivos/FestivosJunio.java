/*
 * Shows the June holiday page, built from the festivos_06_junio layout. Three day labels open a
 * detail dialog, a button downloads the address from the string resource mes21 with
 * AltexImageDownloader, and a notes box is stored through MyDatabaseHelper under key 21. Each day
 * handler writes the shared fields titulo, detalle and urlImage and then calls Details, which
 * reads them, so those fields must be set before Details runs. Notes are read from the database
 * once when the view is created and written back only when save is tapped. onResume puts the page
 * name into the activity title.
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


public class FestivosJunio extends Fragment {
    /**
     * Static, so it holds the view inflated most recently by any instance of this class; each
     * onCreateView call overwrites it.
     */
    public static View view;
    private TextView fecha;
    private TextView contenido;
    private TextView festivo1;
    private TextView festivo2;
    private TextView festivo3;
    private TextView title;

    private TextView description;
    private ImageView imageView;
    /**
     * A day handler fills these three just before it calls Details, and Details shows whatever
     * they hold at that moment.
     */
    private String titulo;
    private String detalle;
    private String urlImage;
    public FestivosJunio() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.festivos_06_junio, container, false);

        // Read once per view creation and captured by the download listener, which is why it is
        // final.
        final String urlWallpaper = getString(R.string.mes21);


        festivo1 = view.findViewById(R.id.Dia6);

        festivo2 = view.findViewById(R.id.Dia22);

        festivo3 = view.findViewById(R.id.Dia23);

        // Each of the three handlers follows the same order: title, text, image address, then
        // Details.
        festivo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Pancasila Day";

                detalle = "Pancasila Day, celebrated on the 1st of June, is a momentous occasion in Indonesia, dedicated to commemorating the foundational principles encapsulated in the state ideology, Pancasila. The day is marked by various events, including flag ceremonies, discussions, and educational activities that highlight the importance of these principles in shaping the nation's identity and promoting unity among its diverse population.";

                urlImage = "https://images.example/festivos/15.jpg";

                Details(view);
            }
        });

        festivo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Idul Adha";

                detalle = "Idul Adha, also known as Eid al-Adha, observed on the 17th day, holds immense religious significance in Indonesia. It commemorates the obedience of Prophet Ibrahim (Abraham) to God's command to sacrifice his son, and God's provision of a ram as a substitute. Muslims engage in the ritual of Qurbani (sacrifice) and share the meat with the less fortunate, emphasizing values of sacrifice, generosity, and compassion within the Muslim community.";

                urlImage = "https://images.example/festivos/16.jpg";

                Details(view);
            }
        });

        festivo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                titulo = "Joint Holiday for Idul Adha";

                detalle = "The Joint Holiday for Idul Adha on the 18th day provides an extension to the celebration, allowing families to continue their religious observances, visits, and acts of charity. This additional day fosters a sense of community and shared celebration, contributing to the spirit of unity and kindness during this important religious event in Indonesia.";

                urlImage = "https://images.example/festivos/17.jpg";

                Details(view);
            }
        });






        //Obtener el imageButton
        ImageButton descargar = view.findViewById(R.id.download21);
        descargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both the read and the write storage grant must be held; if either is missing,
                // the else branch asks for both together.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    AltexImageDownloader.writeToDisk(getContext(), urlWallpaper, "IMAGES");


                    Toast.makeText(getContext(), getString(R.string.mensaje_descargado), Toast.LENGTH_LONG).show();
                }
                else{
                    // Uses request code 1. This branch only asks for the grants and downloads
                    // nothing.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }
            }
        });


        //Base de datos
        Button button = view.findViewById(R.id.save);
        EditText Notes = view.findViewById(R.id.notas);

        MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());

        // Key 21 must match the one passed to addData below, or saved notes will not reload.
        Cursor cursor = myDB.readData(21);

        if (cursor.getCount() != 0){
            // Only the first row is used, and column 1 holds the note text, which replaces the
            // layout's text. With no rows the box keeps its text from the layout.
            cursor.moveToPosition(0);
            Notes.setText(cursor.getString(1), TextView.BufferType.EDITABLE);
        }

        cursor.close();


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDatabaseHelper myDB = new MyDatabaseHelper(getContext());
                // trim drops surrounding whitespace, so "  call home " is stored as "call home",
                // and a blank box stores an empty string.
                myDB.addData(21, Notes.getText().toString().trim());
            }
        });


        return view;
    }


    public void Details(View view) {

        Dialog dialog = new Dialog(getContext());
        // This has to come before setContentView, because Android rejects window features
        // requested after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.descriptions);

        // These fields are bound again to the views of the newest dialog on every call.
        title = dialog.findViewById(R.id.text_title);
        description = dialog.findViewById(R.id.text_descripction);
        imageView = dialog.findViewById(R.id.image_card);

        title.setText(titulo);
        description.setText(detalle);

        // Picasso loads the image asynchronously, so the dialog can appear before its picture
        // does.
        Picasso.get().load(urlImage).into(imageView);

        dialog.show();

    }

    public void onResume() {
        super.onResume();

        String string1 = getString(R.string.mes_6);
        String string2 = getString(R.string.titulo_festivos);
        // The result has the form "A (B)", where A is mes_6 and B is titulo_festivos. This local
        // variable shadows the title field and leaves it unchanged.
        String title = string1 + " (" + string2 +")";

        getActivity().setTitle(title);
    }
}
