/*
 * Plain data for a place: name, reference, place id, vicinity text and coordinates nested as
 * geometry.location.
 */
package app.ui;

public class MapPlace
{
    public static class Coordinates
    {
        public double latitude;
        public double longitude;
    }
    public static final class Geometry
    {
        public Coordinates location;
    }
    public Geometry geometry;
    public String reference;
    public String placeId;
    public String name;
    public String vicinity;
}
