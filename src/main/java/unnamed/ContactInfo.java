package unnamed;

/**
 * One contact sent to the watch (command 0x50): its 1-based index, the total, name and phone number.
 */
public class ContactInfo {
    public int index;
    public int total;
    public String name;
    public String phone;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
