/*
 * Inflates the search layout, reads a root folder from the arguments and indexes it in the
 * background with FileScanner. Each change to the trimmed query cancels the previous
 * FileSearchTask and starts a new one over the indexed files. Results go into the shared list that
 * the adapter displays.
 */
package app.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * The file picker's search: indexes the folder given in its arguments (the bundle's one entry, "" for all storage)
 * with FileScanner, then lists the files whose names match the typed query (FileSearchTask).
 */
public final class FileSearchFragment extends Fragment implements TextWatcher {
    private final ArrayList<FileItem> results = new ArrayList<>();
    private ArrayList<File> indexed = new ArrayList<>();
    private FileListAdapter2 adapter;
    private FileSearchTask task;
    private File root;
    private String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.picker_fragment_file_search, container, false);
        ((EditText) view.findViewById(R.id.query)).addTextChangedListener(this);
        ListView list = (ListView) view.findViewById(R.id.list);
        adapter = new FileListAdapter2(getActivity(), results);
        list.setAdapter(adapter);
        list.setOnItemClickListener((PickerBaseActivity) getActivity());
        String path = "";
        // Keeps the value of the last key read. With the bundle's single entry that is its path,
        // and with no entries the path stays "".
        for (String key : getArguments().keySet()) {
            path = getArguments().getString(key);
        }
        root = new File(path);
        // When indexing finishes, search runs again, so a query typed before the scan ended is
        // applied to the full index. Until then, searches use an empty list.
        new FileScanner(root) {
            @Override
            public void onFilesFound(ArrayList<File> files) {
                indexed = files;
                search();
            }
        }.execute();
        return view;
    }

    void search() {
        // Cancels the running task, so only the task for the latest query remains.
        if (task != null) {
            task.cancel(true);
        }
        // An empty query clears the list without starting a task.
        if (query.isEmpty()) {
            results.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // An empty root path is passed as null to the task.
        task = new FileSearchTask(root.getPath().isEmpty() ? null : root, query, indexed) {
            @Override
            protected void onFilesFound(ArrayList<FileItem> files) {
                results.clear();
                results.addAll(files);
                adapter.notifyDataSetChanged();
            }
        };
        task.execute();
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Trimming makes a query of only spaces count as empty.
        query = text.toString().trim();
        search();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
