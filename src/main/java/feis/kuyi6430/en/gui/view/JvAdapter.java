/*
 * Adapts a JvArray of items to Android list widgets through ListAdapter. Each mutator changes or
 * replaces the array and then calls notifyDataSetChanged, which tells every observer registered
 * through registerDataSetObserver to reload. getView picks among a view pinned per position, a
 * shared content view and a new JFLinearLayout filled either by the OnViewWatcher or by the
 * overridable onView hook.
 */
package feis.kuyi6430.en.gui.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import feis.kuyi6430.en.gui.fast.JFLinearLayout;
import feis.kuyi6430.en.math.array.JvArray;
import feis.kuyi6430.en.math.array.Jvarr;

import java.util.HashMap;
import java.util.List;

public class JvAdapter<E> implements ListAdapter{

  /**
   * Pinned views are keyed by row position, not by item, so after delete or add a pinned view
   * stays at its old index; reviews empties the map.
   */
  private HashMap<Integer,View> viewMap = new HashMap<>();

  JvArray<E> array;
  private DataSetObservable dso = new DataSetObservable();
  private OnViewWatcher<E> pushView;

  public void update(E[] es){
    array = new JvArray<E>(es);
    notifyDataSetChanged();
  }
  public void update(List<E> es){
    array = new JvArray<>(es);
    notifyDataSetChanged();
  }
  public void update(JvArray<E> es){
    // Stores es.clone() rather than es, matching the JvAdapter(JvArray) constructor.
    array = es.clone();
    notifyDataSetChanged();
  }
  public void update(Jvarr<E> es){
    array = new JvArray<E>(es);
    notifyDataSetChanged();
  }
  public void update(){
    notifyDataSetChanged();
  }

  /**
   * 删除项目
   * @param pos 位于数组的从哪里...
   */
  public void delete(int pos){
    // pos must be below array.length or an Error is thrown; the check comes before splice, so a
    // failing call changes nothing.
    if(pos>=array.length)throw new Error("pos大于长度！");
    array.splice(pos,1);
    notifyDataSetChanged();
  }
  /**
   * 删除...
   * @param pos 位于数组的从哪里...
   * @param count
   */
  public void delete(int pos,int count){
    // The range pos to pos + count must end within the array: with length 5, pos 3 and count 2
    // pass (sum 5), while count 3 throws.
    if(pos+count>array.length)throw new Error("pos+count大于长度！");
    array.splice(pos,count);
    notifyDataSetChanged();
  }

  public void setItem(int pos,E es){
    if(pos>=array.length)throw new Error("pos大于长度！");
    array.set(pos,es);
    notifyDataSetChanged();
  }

  public void add(E es){
    array.push(es);
    notifyDataSetChanged();
  }

  public void clear(E es){
    // Replaces the array with a new empty one, so getCount returns 0 afterwards.
    this.array = new JvArray<>();
    notifyDataSetChanged();
  }

  public void notifyDataSetChanged(){
    dso.notifyChanged();
  }
  public void notifyDataSetInvalidated(){
    dso.notifyInvalidated();
  }

  @Override
  public int getCount() {
    return array.length;
  }

  @Override
  public Object getItem(int position) {
    return array.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are the positions themselves, which is why hasStableIds reports false: an id follows the
    // row, not the item.
    return position;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public void registerDataSetObserver(DataSetObserver observer) {
    dso.registerObserver(observer);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    dso.unregisterObserver(observer);
  }


  @Override
  public boolean areAllItemsEnabled() {
    return true;
  }

  @Override
  public boolean isEnabled(int position) {
    return true;
  }

  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return getView(position, convertView, parent);
  }

  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }

  @Override
  public boolean isEmpty() {
    // Unlike getCount, this tolerates a null array and reports it as empty.
    return array==null||array.length == 0;
  }

  /**
   * Shared content view set by setContentView; getView hands it out only while it has no parent.
   */
  private View view;

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View cview;
    // Order: a view pinned for this position, then a new layout if no shared view is set or it
    // already stands in another row (a view has one parent), else the shared view. convertView is
    // never reused.
    if(this.viewMap.get(position)!=null){
      cview = this.viewMap.get(position);
    }else if(this.view==null||this.view.getParent()!=null){
      JFLinearLayout lay = new JFLinearLayout(parent.getContext());
      lay.o(1);
      // The watcher takes precedence: onView runs only when no watcher is set, so a subclass
      // override goes unused once setOnViewWatcher supplies a non-null watcher.
      if(this.pushView!=null) this.pushView.onViews(this,lay,position,array.get(position));
      else this.onView(lay,position,array.get(position));
      cview = lay;
    }else{
      cview = this.view;
    }
    return cview;
  }

  /**
   * Empty by default; a subclass overrides it to fill the row layout for item baen at position.
   */
  public void onView(JFLinearLayout v,int position,E baen){

  }

  public void setContentView(View view){
    this.view = view;
    // Observers get onInvalidated rather than onChanged after the shared view is replaced.
    this.notifyDataSetInvalidated();
  }

  public void setItemView(int position,View view){
    // No notification is sent; the pinned view appears at the next getView call for that position.
    this.viewMap.put(position,view);
  }
  public void reviews(){
    this.view = null;
    // Drops the shared view and all pinned views, so every later row is built fresh by the watcher
    // or onView.
    this.viewMap.clear();
  }

  public JvAdapter(){
    this.array = new JvArray<>();
  }

  public JvAdapter(E[] arrays){
    this.array = new JvArray<E>(arrays);
  }

  public JvAdapter(List<E> arrays){
    this.array = new JvArray<E>(arrays);
  }

  public JvAdapter(JvArray<E> arrays){
    this.array = arrays.clone();
  }

  public JvAdapter(Jvarr<E> arrays){
    this.array = new JvArray<E>(arrays);
  }

  public interface OnViewWatcher<E>{
    public void onViews(JvAdapter<E> ad, JFLinearLayout v, int position, E baen);
  }

  public void setOnViewWatcher(OnViewWatcher<E> pushView){
    this.pushView = pushView;
  }

  public Object[] toArray(){
    return this.array.toArray();
  }
}
